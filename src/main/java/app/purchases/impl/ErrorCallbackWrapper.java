package app.purchases.impl;

import app.purchases.callbacks.ErrorDelegate;

public class ErrorCallbackWrapper implements Runnable {
    public ErrorDelegate delegate;
    public BillingResult error;
    public int kind;

    public ErrorCallbackWrapper(ErrorDelegate delegate, BillingResult error, int kind) {
        this.delegate = delegate;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.delegate.onError(this.error);
    }
}
