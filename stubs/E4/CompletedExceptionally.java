/**
 * Stand-in for kotlinx.coroutines' CompletedExceptionally state (E4.CompletedExceptionally).
 */
package E4;

public class CompletedExceptionally {
    public Throwable cause;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
