/*
 * Keeps the last billing error: handleError stores it even when no callback is given, and only
 * then passes it to the callback.
 */
package app.purchases.billing;

import app.purchases.impl.BillingResult;
import kotlin.jvm.functions.Function1;

public class BillingHelper {
    public BillingResult lastError;

    public static void handleError(BillingHelper helper, BillingResult error, Function1 callback) {
        helper.lastError = error;
        if (callback != null) {
            callback.invoke(error);
        }
    }
}
