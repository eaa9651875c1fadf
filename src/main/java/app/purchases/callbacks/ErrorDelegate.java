/*
 * Single-method interface that receives one BillingResult describing an error.
 */
package app.purchases.callbacks;

import app.purchases.impl.BillingResult;

public interface ErrorDelegate {
    void onError(BillingResult error);
}
