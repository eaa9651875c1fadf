/*
 * Offerings keyed by id, together with the current offering, the placement mapping and targeting.
 */
package app.purchases.impl;

import java.util.Map;

public class OfferingsResult {
    public Map<String, Offering> all;
    public Offering current;
    public OfferingsResponse placements;
    public Object targeting;

    public OfferingsResult(Map<String, Offering> all, Offering current, OfferingsResponse placements, Object targeting) {
        this.all = all;
        this.current = current;
        this.placements = placements;
        this.targeting = targeting;
    }

    public Offering getOffering(String offeringId) {
        // Returns null for an id that is not in the all map.
        return this.all.get(offeringId);
    }
}
