/*
 * Holds optional success and error callbacks. onError skips the call when no error callback is
 * set, and callers check onSuccess for null themselves.
 */
package app.purchases.impl;

import kotlin.jvm.functions.Function1;

public class ErrorDispatcher {
    public Function1 onSuccess;
    public Function1 onErrorCallback;

    public ErrorDispatcher(Function1 onSuccess, Function1 onErrorCallback) {
        this.onSuccess = onSuccess;
        this.onErrorCallback = onErrorCallback;
    }

    public void onError(BillingResult error) {
        if (this.onErrorCallback != null) {
            this.onErrorCallback.invoke(error);
        }
    }
}
