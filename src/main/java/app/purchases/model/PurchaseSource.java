/*
 * The store a transaction came from; PurchaseMapper sets GOOGLE_PURCHASE.
 */
package app.purchases.model;

public enum PurchaseSource {
    GOOGLE_PURCHASE, AMAZON_PURCHASE
}
