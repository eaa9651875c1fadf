/*
 * Marker interface with no methods; FulfillmentNotifier implements it.
 */
package app.purchases.receipts;

public interface FulfillmentHandler {
}
