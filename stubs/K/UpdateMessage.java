/**
 * Stand-in for the data store library's update message with its ack.
 */
package K;

public class UpdateMessage {
    public E4.CompletableDeferred ack;

    public UpdateMessage(E4.CompletableDeferred ack) {
        this.ack = ack;
    }
}
