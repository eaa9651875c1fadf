/*
 * Scheduled work that can be cancelled, such as a delayed reconnect.
 */
package scheduling;

public interface PendingTask {
    void cancel();
}
