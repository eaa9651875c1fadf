/**
 * Stand-in for kotlinx.coroutines' channel Waiter interface.
 */
package E4;

public interface Waiter {
    void invokeOnCancellation(G4.ChannelSegment segment, int cell);
}
