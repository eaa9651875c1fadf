/*
 * Listener-side error callback that receives one BillingResult.
 */
package app.purchases.listeners;

import app.purchases.impl.BillingResult;

public interface ErrorCallback {
    void onError(BillingResult error);
}
