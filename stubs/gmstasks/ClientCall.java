/**
 * Stand-in for Play services' remote call on a connected client (client, task completion).
 */
package gmstasks;

public interface ClientCall {
    void accept(Object client, Object completion);
}
