/**
 * Stand-in for kotlinx.coroutines' channel Waiter interface (E4.Waiter).
 */
package E4;

public interface Waiter {
    void invokeOnCancellation(G4.ChannelSegment segment, int cell);
}
