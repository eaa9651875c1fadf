package app.purchases.identity;

public enum FetchContext {
    AppLaunch, IdentityChange
}
