/**
 * Stand-in for kotlinx.coroutines' ChannelResult companion (obfuscated G4.j_2).
 */
package G4;

public final class j_2 {
    public static Object a = new i();
}
