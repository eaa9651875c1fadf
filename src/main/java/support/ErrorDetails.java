/*
 * Formats a billing response as code and debug message, for example "Response code: 3. Debug
 * message: no account.".
 */
package support;

import billingapi.BillingResponse;

public class ErrorDetails {
    public static String describe(BillingResponse response) {
        return "Response code: " + response.responseCode + ". Debug message: " + response.debugMessage + ".";
    }
}
