/**
 * Stand-in for the Kotlin runtime's one-argument function type (obfuscated u4.l_2).
 */
package u4;

public interface l_2 {
    Object g(Object arg);
}
