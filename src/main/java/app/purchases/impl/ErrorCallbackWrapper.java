/*
 * Runnable that calls the delegate's onError with the stored BillingResult, so an error report can
 * be posted to run later.
 */
package app.purchases.impl;

import app.purchases.callbacks.ErrorDelegate;

public class ErrorCallbackWrapper implements Runnable {
    public ErrorDelegate delegate;
    public BillingResult error;

    public ErrorCallbackWrapper(ErrorDelegate delegate, BillingResult error, int kind) {
        this.delegate = delegate;
        this.error = error;
    }

    @Override
    public void run() {
        this.delegate.onError(this.error);
    }
}
