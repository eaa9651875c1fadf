/*
 * Routes SDK logging to Android's Log. debug, info and warn use the caller's prefix as the tag,
 * while error uses one fixed tag. logError writes a BillingResult through the same logger, and
 * resume passes a value to the given handle's resumeWith.
 */
package app.purchases.errors;

import android.util.Log;

import app.purchases.impl.BillingResult;
import app.purchases.impl.Logger;

public class PurchasesLog {
    public static Logger logger = new Logger() {
        @Override
        public void debug(String prefix, String message) {
            Log.d(prefix, message);
        }

        @Override
        public void info(String prefix, String message) {
            Log.i(prefix, message);
        }

        @Override
        public void warn(String prefix, String message) {
            Log.w(prefix, message);
        }

        @Override
        public void error(String message, Throwable throwable) {
            // Every error line gets the same tag; Log.e adds the throwable's stack trace only when
            // the throwable is non-null.
            Log.e("[Purchases] - ERROR", message, throwable);
        }
    };

    public static Logger getHandler() {
        return logger;
    }

    public static void logError(BillingResult error) {
        // Logs the toString form, e.g. BillingResult(code=NetworkError, message=...), with no
        // throwable attached.
        logger.error(error.toString(), null);
    }

    public static void resume(E4.CancellableContinuation continuation, Object value) {
        continuation.resumeWith(value);
    }
}
