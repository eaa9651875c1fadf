package app.purchases.impl;

import app.purchases.errors.ErrorSource;

/**
 * Builds the log line for a store error only when a logger asks for it.
 */
public class StoreErrorWrapper {
    public BillingResult error;
    public int kind;

    public StoreErrorWrapper(ErrorSource source, BillingResult error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    public Object get() {
        String detail = this.error.code + ": " + this.error.message;
        return this.kind == 1 ? "Purchase failed with store error " + detail : "Store error " + detail;
    }
}
