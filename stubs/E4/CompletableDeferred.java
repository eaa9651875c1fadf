/**
 * Stand-in for kotlinx.coroutines' CompletableDeferred completion (E4.CompletableDeferred).
 */
package E4;

public interface CompletableDeferred {
    void makeCompleting(CompletedExceptionally state);
}
