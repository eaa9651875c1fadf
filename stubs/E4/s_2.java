/**
 * Stand-in for kotlinx.coroutines' CompletedExceptionally state (obfuscated E4.s_2).
 */
package E4;

public class s_2 {
    public Throwable a;

    public s_2(Throwable cause, boolean handled) {
        this.a = cause;
    }
}
