/**
 * Stand-in for kotlinx.coroutines' ChannelResult.Failed (obfuscated G4.i).
 */
package G4;

public class i {
}
