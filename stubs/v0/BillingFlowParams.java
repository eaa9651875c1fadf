/**
 * Stand-in for the store billing client's purchase-flow launch params.
 */
package v0;

public class BillingFlowParams {
}
