/*
 * Ties a product id and an offering id to their StoreTransaction, along with a list of
 * entitlements and an expiration Date.
 */
package app.purchases.records;

import app.purchases.model.StoreTransaction;
import java.util.Date;
import java.util.List;

public class PurchaseRecord {
    public String productId;
    public String offeringId;
    public StoreTransaction transaction;
    public List entitlements;
    public Date expirationDate;

    public PurchaseRecord(String productId, String offeringId, StoreTransaction transaction, List entitlements, Date expirationDate) {
        this.productId = productId;
        this.offeringId = offeringId;
        this.transaction = transaction;
        this.entitlements = entitlements;
        this.expirationDate = expirationDate;
    }
}
