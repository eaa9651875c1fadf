/*
 * Maps a store response code and message to a BillingResult with a matching ErrorCode.
 */
package support;

import app.purchases.impl.BillingResult;
import app.purchases.impl.ErrorCode;

public class BillingErrors {
    // Maps a store response code to the error callers act on.
    public static BillingResult fromResponse(String message, int responseCode) {
        ErrorCode code;
        switch (responseCode) {
            case -2:
                code = ErrorCode.UnsupportedError;
                break;
            case 3:
                code = ErrorCode.PurchaseNotAllowedError;
                break;
            // Codes -1, 2, 6 and 12 all count as network errors; for example, 6 with "lost" gives
            // NetworkError.
            case -1:
            case 2:
            case 6:
            case 12:
                code = ErrorCode.NetworkError;
                break;
            // Any unlisted code, including 0, gives UnknownError.
            default:
                code = ErrorCode.UnknownError;
        }
        return new BillingResult(code, message);
    }
}
