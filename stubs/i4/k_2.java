/**
 * Stand-in for the Kotlin standard library's collectionSizeOrDefault (obfuscated i4.k_2).
 */
package i4;

import java.util.Collection;

public final class k_2 {
    public static int e(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
