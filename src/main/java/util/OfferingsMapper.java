/*
 * Converts an offerings result into nested maps keyed by id and hands them to the callback.
 */
package util;

import app.purchases.impl.Offering;
import app.purchases.impl.OfferingsResult;
import java.util.LinkedHashMap;
import java.util.Map;
import mappers.OfferingsCallback;

public class OfferingsMapper {
    // Offerings as the engine's channel expects them: the current one and every one by id.
    public static void map(OfferingsResult offerings, OfferingsCallback callback) {
        Map all = new LinkedHashMap();
        // A null offerings map yields an empty "all" map rather than null.
        if (offerings.all != null) {
            for (Map.Entry<String, Offering> entry : offerings.all.entrySet()) {
                all.put(entry.getKey(), mapOffering(entry.getValue()));
            }
        }
        Map map = new LinkedHashMap();
        // The "current" key is always present, and holds null when there is no current offering.
        map.put("current", offerings.current == null ? null : mapOffering(offerings.current));
        map.put("all", all);
        callback.deliver(map);
    }

    /**
     * Each offering is reduced to its identifier alone.
     */
    private static Map mapOffering(Offering offering) {
        Map map = new LinkedHashMap();
        map.put("identifier", offering.identifier);
        return map;
    }
}
