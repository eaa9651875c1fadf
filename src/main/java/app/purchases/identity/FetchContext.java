/*
 * Reason recorded with an identity refresh; IdentityChange is its only value.
 */
package app.purchases.identity;

public enum FetchContext {
    IdentityChange
}
