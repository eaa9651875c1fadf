/**
 * Stand-in for the store billing client's result (response code and debug message).
 */
package billingapi;

public class BillingResponse {
    public int responseCode;
    public String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
