/**
 * Stand-in for kotlinx.coroutines' ChannelResult companion.
 */
package G4;

public final class ChannelResult {
    public static Object FAILED = new FailedResult();
}
