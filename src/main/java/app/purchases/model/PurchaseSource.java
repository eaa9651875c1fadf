package app.purchases.model;

public enum PurchaseSource {
    GOOGLE_PURCHASE, GOOGLE_RESTORED_PURCHASE, AMAZON_PURCHASE
}
