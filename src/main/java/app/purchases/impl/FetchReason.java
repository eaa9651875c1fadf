/*
 * Reason sent as fetch_reason with a customer info fetch.
 */
package app.purchases.impl;

public enum FetchReason {
    FETCH_CURRENT
}
