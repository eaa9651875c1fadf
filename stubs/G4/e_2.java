/**
 * Stand-in for kotlinx.coroutines' buffered-channel constants and markers (obfuscated G4.e_2).
 */
package G4;

public final class e_2 {
    public static J4.v_2 k = new J4.v_2();
    public static long b = 32;
    public static Object m = new J4.v_2();
    public static Object n = new J4.v_2();
    public static Object o = new J4.v_2();
}
