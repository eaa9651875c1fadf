/**
 * Stand-in for kotlinx.coroutines' CompletedExceptionally state.
 */
package E4;

public class CompletedExceptionally {
    public Throwable cause;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
