/**
 * Stand-in for the Kotlin standard library's list functions (obfuscated i4.i).
 */
package i4;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class i {
    public static Object q(List first, List second) {
        ArrayList result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }

    public static Object j(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}
