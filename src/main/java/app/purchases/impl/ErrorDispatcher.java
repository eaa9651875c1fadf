package app.purchases.impl;

import u4.l_2;

public class ErrorDispatcher {
    public Object onSuccess;
    public l_2 onErrorCallback;

    public ErrorDispatcher(l_2 onSuccess, l_2 onErrorCallback) {
        this.onSuccess = onSuccess;
        this.onErrorCallback = onErrorCallback;
    }

    public void onError(BillingResult error) {
        if (this.onErrorCallback != null) {
            this.onErrorCallback.g(error);
        }
    }
}
