/**
 * Stand-in for the Kotlin runtime's Intrinsics null checks (obfuscated v4.g_2).
 */
package v4;

public final class g_2 {
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void d(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static boolean a(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
