package app.purchases.receipts;

/**
 * Marks the handler that reports fulfillments to the Amazon store.
 */
public class FulfillmentNotifier implements FulfillmentHandler {
}
