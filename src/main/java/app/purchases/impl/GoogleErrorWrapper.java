/*
 * Formats a store response's code and debug message into one of three log lines, chosen by kind.
 */
package app.purchases.impl;

import app.purchases.errors.ErrorSource;
import billingapi.BillingResponse;

/** Builds the log line for a store response only when a logger asks for it. */
public class GoogleErrorWrapper {
    public final BillingResponse response;
    public final int kind;

    public GoogleErrorWrapper(ErrorSource source, BillingResponse response, int kind) {
        this.response = response;
        this.kind = kind;
    }

    public Object get() {
        String detail = "code " + this.response.responseCode + ": " + this.response.debugMessage;
        // Example: kind 2 with code 3 and message "x" gives "Billing setup failed, code 3: x". Any
        // kind other than 1 or 2 gets the "answered" form.
        switch (this.kind) {
            case 1:
                return "Failed to launch the billing flow, " + detail;
            case 2:
                return "Billing setup failed, " + detail;
            default:
                return "Billing setup answered " + detail;
        }
    }
}
