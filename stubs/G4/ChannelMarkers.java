/**
 * Stand-in for kotlinx.coroutines' buffered-channel constants and markers.
 */
package G4;

public final class ChannelMarkers {
    // The waiter of a receive that gives an empty cell up instead of waiting for it.
    public static J4.Symbol INTERRUPTED_RECEIVE = new J4.Symbol();
    public static long SEGMENT_SIZE = 32;
    public static Object SUSPEND = new J4.Symbol();
    public static Object SUSPEND_NO_WAITER = new J4.Symbol();
    public static Object FAILED = new J4.Symbol();
}
