/**
 * Stand-in for kotlinx.coroutines' ChannelResult.Closed (obfuscated G4.h_2).
 */
package G4;

public class h_2 extends i {
    final Object cause;

    public h_2(Object cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Closed(" + this.cause + ")";
    }
}
