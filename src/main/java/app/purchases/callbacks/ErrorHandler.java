/*
 * Single-method handler taking a BillingResult; PurchasesImpl.dispatchError calls it on the main
 * thread.
 */
package app.purchases.callbacks;

import app.purchases.impl.BillingResult;

public interface ErrorHandler {
    void onError(BillingResult error);
}
