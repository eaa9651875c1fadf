package support;

import java.util.LinkedHashMap;
import java.util.Map;

public class Payloads {
    // A copy of the attributes without the ones that have no value.
    public static Map of(Map attributes) {
        Map payload = new LinkedHashMap();
        for (Object entry : attributes.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getValue() != null) {
                payload.put(e.getKey(), e.getValue());
            }
        }
        return payload;
    }
}
