package app.purchases.impl;

/**
 * Carries a BillingResult where an exception is expected.
 */
public class PurchasesErrorWrapper extends Exception {
    public BillingResult error;

    public PurchasesErrorWrapper(BillingResult error) {
        super(error.code + ": " + error.message);
        this.error = error;
    }
}
