/**
 * Stand-in for the Kotlin runtime's Unit singleton (obfuscated h4.v_2).
 */
package h4;

public final class v_2 {
    public static v_2 a = new v_2();

    private v_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
