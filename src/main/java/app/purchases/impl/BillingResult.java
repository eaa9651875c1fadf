/*
 * Error value pairing an ErrorCode with a message; toString yields, e.g.,
 * BillingResult(code=NetworkError, message=timeout).
 */
package app.purchases.impl;

public class BillingResult {
    public ErrorCode code;
    public String message;

    public BillingResult(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BillingResult(code=" + this.code + ", message=" + this.message + ")";
    }
}
