/*
 * Receives either an offerings result or a billing error.
 */
package receivers;

import app.purchases.impl.BillingResult;
import app.purchases.impl.OfferingsResult;

public interface PurchasesReceiver {
    void onOfferingsReceived(OfferingsResult offerings);

    void onError(BillingResult error);
}
