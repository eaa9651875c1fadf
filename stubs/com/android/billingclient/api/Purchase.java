/**
 * Stand-in for the Play Billing Library's store purchase (com.android.billingclient.api.Purchase).
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Every field is set on its own here rather than parsed from originalJson as in the Play Billing
 * Library, so the fields and the JSON may disagree.
 */
public class Purchase {
    public String orderId;
    public String purchaseToken;
    public List<String> productIds;
    public long purchaseTime;
    public int purchaseState;
    public String originalJson;
    public String signature;

    public Purchase(String orderId, String purchaseToken, List<String> productIds, long purchaseTime,
                    int purchaseState, String originalJson, String signature) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.productIds = productIds;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.originalJson = originalJson;
        this.signature = signature;
    }
}
