/**
 * Stand-in for the Kotlin runtime's lambda base class (obfuscated v4.h_2).
 */
package v4;

public abstract class h_2 {
    public final int arity;

    public h_2(int arity) {
        this.arity = arity;
    }
}
