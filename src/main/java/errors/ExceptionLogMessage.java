/*
 * Maps an id to an advertising id failure message and appends the exception's own message.
 */
package errors;

import app.purchases.errors.ErrorSource;

/**
 * Built only when the logger asks: an advertising id lookup failure with its exception's message.
 */
public class ExceptionLogMessage {
    public int id;
    public Exception exception;

    /**
     * The source argument is not kept, so only the id and the exception shape the text.
     */
    public ExceptionLogMessage(ErrorSource source, int id, Exception exception) {
        this.id = id;
        this.exception = exception;
    }

    public String invoke() {
        // getMessage may return null, which string concatenation prints as "null".
        String detail = this.exception.getMessage();
        switch (this.id) {
            case 13:
                return "Error getting the advertising id, Play services are not available: " + detail;
            case 14:
                return "Timed out getting the advertising id: " + detail;
            case 15:
                return "IO error getting the advertising id: " + detail;
            case 16:
                return "Advertising id lookup failed with a null value: " + detail;
            // Ids outside 13 to 16 get the generic text; for example, 20 gives "Advertising id
            // lookup failed: " followed by the detail.
            default:
                return "Advertising id lookup failed: " + detail;
        }
    }
}
