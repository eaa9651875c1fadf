/**
 * Stand-in for kotlinx.coroutines' ChannelResult.Failed (G4.FailedResult).
 */
package G4;

public class FailedResult {
}
