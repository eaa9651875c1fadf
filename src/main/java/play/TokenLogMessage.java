/*
 * Builds billing connection log text for a kind, reading the handler's reconnect delay at that
 * moment.
 */
package play;

import app.purchases.errors.ErrorSource;

/**
 * Built only when the logger asks, from the handler's state at that moment.
 */
public class TokenLogMessage {
    public ErrorSource source;
    public TokenHandler handler;
    public int kind;

    public TokenLogMessage(ErrorSource source, TokenHandler handler, int kind) {
        this.source = source;
        this.handler = handler;
        this.kind = kind;
    }

    public Object get() {
        switch (this.kind) {
            case 1:
                return "Connected to the billing service.";
            case 2:
                // The delay is read when the message is built; for example, 1000 gives
                // "reconnecting in 1000 ms.".
                return "Billing service connection failed, reconnecting in " + this.handler.reconnectDelay + " ms.";
            default:
                // Other kinds give generic text built from the kind and the source.
                return "Billing service message " + this.kind + " from " + this.source;
        }
    }
}
