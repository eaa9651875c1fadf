/*
 * Makes a new Offering with the same id but the given placement and targeting, leaving the input
 * Offering unchanged.
 */
package app.purchases.mappers;

import app.purchases.impl.Offering;

public class OfferingMapper {
    public static Offering forPlacement(Offering offering, String placementId, Object targeting) {
        return new Offering(offering.identifier, placementId, targeting);
    }
}
