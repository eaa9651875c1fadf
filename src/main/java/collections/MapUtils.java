/*
 * Builds a LinkedHashMap from key-value pairs in argument order; a repeated key keeps its first
 * position but takes its last value.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;
import tuple.KeyValue;

public class MapUtils {
    public static Map mapOf(KeyValue... pairs) {
        Map map = new LinkedHashMap();
        for (KeyValue pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
