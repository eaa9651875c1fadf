/**
 * Stand-in for kotlinx.coroutines' ChannelResult companion (G4.ChannelResult).
 */
package G4;

public final class ChannelResult {
    public static Object FAILED = new FailedResult();
}
