/**
 * Stand-in for kotlinx.coroutines' cancellable continuation.
 */
package E4;

public class CancellableContinuation {
    public Object result;

    public void resumeWith(Object value) {
        this.result = value;
    }
}
