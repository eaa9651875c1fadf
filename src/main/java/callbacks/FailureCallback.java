/*
 * Single-method callback that receives a BillingResult describing a failure.
 */
package callbacks;

import app.purchases.impl.BillingResult;

public interface FailureCallback {
    void fail(BillingResult error);
}
