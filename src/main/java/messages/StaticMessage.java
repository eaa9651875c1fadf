/*
 * Returns billing log text for an id, with fixed wording only for id 22.
 */
package messages;

import app.purchases.errors.ErrorSource;

/**
 * Built only when the logger asks; the id picks the message.
 */
public class StaticMessage {
    public ErrorSource source;
    public int id;

    public StaticMessage(ErrorSource source, int id) {
        this.source = source;
        this.id = id;
    }

    public Object get() {
        switch (this.id) {
            case 22:
                return "A reconnection to the billing service is already pending, not scheduling another one.";
            // Other ids give generic text built from the id and the source; for example, 5 gives
            // "Billing message 5 from " followed by the source.
            default:
                return "Billing message " + this.id + " from " + this.source;
        }
    }
}
