/**
 * Stand-in for the data store library's completion handler (K.CompletionHandler).
 */
package K;

public interface CompletionHandler {
    void invoke(Throwable cause);
}
