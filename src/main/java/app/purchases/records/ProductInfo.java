/*
 * Pairs an offering id with a raw list of entitlements.
 */
package app.purchases.records;

import java.util.List;

public class ProductInfo {
    public String offeringId;
    public List entitlements;

    public ProductInfo(String offeringId, List entitlements) {
        this.offeringId = offeringId;
        this.entitlements = entitlements;
    }
}
