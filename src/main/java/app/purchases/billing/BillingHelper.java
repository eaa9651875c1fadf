package app.purchases.billing;

import app.purchases.impl.BillingResult;
import u4.l_2;

public class BillingHelper {
    public BillingResult lastError;

    public static void handleError(BillingHelper helper, BillingResult error, l_2 callback) {
        helper.lastError = error;
        if (callback != null) {
            callback.g(error);
        }
    }
}
