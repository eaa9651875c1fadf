/*
 * Checked exception for a failed store query, carrying a message and its cause.
 */
package app.purchases.google;

public class StoreProblemException extends Exception {
    public StoreProblemException(String message, Throwable cause) {
        super(message, cause);
    }
}
