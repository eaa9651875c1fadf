/*
 * Maps placement ids to offering ids and carries a separate fallback offering id.
 */
package app.purchases.impl;

import java.util.Map;

/**
 * The placements part of an offerings answer.
 */
public class OfferingsResponse {
    public Map<String, String> offeringIdsByPlacement;
    public String fallbackOfferingId;

    public OfferingsResponse(Map<String, String> offeringIdsByPlacement, String fallbackOfferingId) {
        this.offeringIdsByPlacement = offeringIdsByPlacement;
        this.fallbackOfferingId = fallbackOfferingId;
    }
}
