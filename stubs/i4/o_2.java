/**
 * Stand-in for the Kotlin standard library's addAll extension (obfuscated i4.o_2).
 */
package i4;

import java.util.ArrayList;

public final class o_2 {
    public static void f(ArrayList target, ArrayList items) {
        target.addAll(items);
    }
}
