/**
 * Stand-in for the store billing client's purchase-flow launch params (v0.BillingFlowParams).
 */
package v0;

public class BillingFlowParams {
}
