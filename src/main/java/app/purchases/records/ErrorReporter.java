/*
 * Single-method interface that reports one BillingResult.
 */
package app.purchases.records;

import app.purchases.impl.BillingResult;

public interface ErrorReporter {
    void report(BillingResult error);
}
