/**
 * Stand-in for the data store library's completion handler.
 */
package K;

public interface CompletionHandler {
    void invoke(Throwable cause);
}
