/*
 * Error categories carried in a BillingResult's code; the fetchers use NetworkError when the
 * backend gives no usable answer.
 */
package app.purchases.impl;

public enum ErrorCode {
    UnknownError, StoreProblemError, PurchaseNotAllowedError, UnsupportedError, NetworkError
}
