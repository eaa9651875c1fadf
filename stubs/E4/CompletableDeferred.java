/**
 * Stand-in for kotlinx.coroutines' CompletableDeferred completion.
 */
package E4;

public interface CompletableDeferred {
    void makeCompleting(CompletedExceptionally state);
}
