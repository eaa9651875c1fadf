/*
 * Holds the FulfillmentHandler it is given, such as a FulfillmentNotifier.
 */
package app.purchases.receipts;

public class ReceiptProcessor {
    public FulfillmentHandler fulfillmentHandler;

    public ReceiptProcessor(FulfillmentHandler fulfillmentHandler) {
        this.fulfillmentHandler = fulfillmentHandler;
    }
}
