/**
 * Stand-in for Play services' task success listener.
 */
package listeners;

public interface SuccessListener {
    void onComplete(Object result);
}
