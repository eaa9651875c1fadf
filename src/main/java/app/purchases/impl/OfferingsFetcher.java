package app.purchases.impl;

import backend.PurchasesBackend;
import java.util.Collections;
import u4.l_2;

/**
 * Fetches offerings from the backend.
 */
public class OfferingsFetcher {
    public PurchasesBackend backend;

    public OfferingsFetcher(PurchasesBackend backend) {
        this.backend = backend;
    }

    public void fetch(String appUserId, boolean appInBackground, l_2 onError, l_2 onSuccess) {
        Object answer = this.backend.get("/subscribers/" + appUserId + "/offerings",
                Collections.singletonMap("app_in_background", appInBackground));
        if (answer instanceof OfferingsResult) {
            if (onSuccess != null) {
                onSuccess.g(answer);
            }
        } else if (onError != null) {
            onError.g(new BillingResult(ErrorCode.NetworkError, "No offerings for " + appUserId));
        }
    }
}
