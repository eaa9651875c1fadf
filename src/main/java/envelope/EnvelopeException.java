/*
 * Checked exception for envelope failures, with or without an underlying cause.
 */
package envelope;

public class EnvelopeException extends Exception {
    public EnvelopeException(String message) {
        super(message);
    }

    public EnvelopeException(String message, Exception cause) {
        super(message, cause);
    }
}
