/**
 * Stand-in for kotlinx.coroutines' ChannelResult.Failed.
 */
package G4;

public class FailedResult {
}
