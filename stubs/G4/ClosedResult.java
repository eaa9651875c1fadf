/**
 * Stand-in for kotlinx.coroutines' ChannelResult.Closed.
 */
package G4;

public class ClosedResult extends FailedResult {
    /**
     * Typed Object here; kotlinx types this cause as Throwable?.
     */
    final Object cause;

    public ClosedResult(Object cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Closed(" + this.cause + ")";
    }
}
