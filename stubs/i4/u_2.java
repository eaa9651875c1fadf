/**
 * Stand-in for the Kotlin standard library's map builders (obfuscated i4.u_2).
 */
package i4;

import h4.g_2;
import java.util.LinkedHashMap;
import java.util.Map;

public final class u_2 {
    public static Map e(g_2... pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (g_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }

    public static Map g(g_2... pairs) {
        return e(pairs);
    }

    public static LinkedHashMap i(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        map.putAll(second);
        return map;
    }
}
