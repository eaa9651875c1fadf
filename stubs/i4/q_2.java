/**
 * Stand-in for the Kotlin standard library's empty list (obfuscated i4.q_2).
 */
package i4;

import java.util.Collections;
import java.util.List;

public final class q_2 {
    public static List a = Collections.emptyList();
}
