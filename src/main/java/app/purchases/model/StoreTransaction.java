/*
 * Record of one store purchase that can come from either store; PurchaseMapper fills it from a
 * Google Play Purchase.
 */
package app.purchases.model;

import app.purchases.impl.ProductType;
import java.util.List;

public class StoreTransaction {
    public String orderId;
    public List productIds;
    public ProductType type;
    /**
     * Purchase time copied unchanged from the store's Purchase.purchaseTime.
     */
    public long purchaseTime;
    public String purchaseToken;
    public PurchaseState purchaseState;
    /**
     * The store's raw JSON for the purchase, kept untyped.
     */
    public Object originalJson;
    public String signature;
    /**
     * PurchaseMapper leaves this null.
     */
    public Object storeUserId;
    public PurchaseSource source;

    public StoreTransaction(String orderId, List productIds, ProductType type, long purchaseTime, String purchaseToken,
            PurchaseState purchaseState, Object originalJson, String signature, Object storeUserId, PurchaseSource source) {
        this.orderId = orderId;
        this.productIds = productIds;
        this.type = type;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.originalJson = originalJson;
        this.signature = signature;
        this.storeUserId = storeUserId;
        this.source = source;
    }
}
