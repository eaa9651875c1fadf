/**
 * Stand-in for the Kotlin runtime's lambda base class (obfuscated v4.h_2).
 */
package v4;

public abstract class h_2 {

    public h_2(int arity) {
    }
}
