/*
 * Stores identifier maps keyed by app user id and holds the IdentifierCounter it was built with.
 */
package app.purchases.identifiers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceIdentifierStore {
    public IdentifierCounter counter;
    public Map<String, Map> attributesByUser = new HashMap<>();

    public DeviceIdentifierStore(IdentifierCounter counter) {
        this.counter = counter;
    }

    public synchronized void onIdentifiersReady(String appUserId, Map identifiers) {
        // A copy is stored, so later changes to the caller's map don't show here; a second call
        // for the same user replaces the first.
        this.attributesByUser.put(appUserId, new LinkedHashMap(identifiers));
    }
}
