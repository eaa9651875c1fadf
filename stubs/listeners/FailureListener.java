/**
 * Stand-in for Play services' task failure listener.
 */
package listeners;

public interface FailureListener {
    void onFailure(Exception exception);
}
