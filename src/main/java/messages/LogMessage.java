/*
 * Builds a device identifier log message lazily from an id and a source.
 */
package messages;

import app.purchases.errors.ErrorSource;

/**
 * Built only when the logger asks; the id picks the message.
 */
public class LogMessage {
    public ErrorSource source;
    public int id;

    public LogMessage(ErrorSource source, int id) {
        this.source = source;
        this.id = id;
    }

    public String invoke() {
        switch (this.id) {
            case 24:
                return "The advertising id is all zeros, so it is not sent.";
            case 25:
                return "Play services are too old to read the advertising id (method missing).";
            // Ids other than 24 and 25 fall back to text naming the id and the source; for
            // example, id 7 gives "Device identifier message 7 from " followed by the source.
            default:
                return "Device identifier message " + this.id + " from " + this.source;
        }
    }
}
