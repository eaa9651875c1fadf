/*
 * An offering id together with a placement id and a targeting value; OfferingMapper copies one of
 * these onto another placement.
 */
package app.purchases.impl;

public class Offering {
    public String identifier;
    public String placementId;
    public Object targeting;

    public Offering(String identifier, String placementId, Object targeting) {
        this.identifier = identifier;
        this.placementId = placementId;
        this.targeting = targeting;
    }
}
