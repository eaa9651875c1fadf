/*
 * Requests a user's offerings from /subscribers/<id>/offerings, passing whether the app is in the
 * background.
 */
package app.purchases.impl;

import backend.PurchasesBackend;
import java.util.Collections;
import kotlin.jvm.functions.Function1;

/**
 * Fetches offerings from the backend.
 */
public class OfferingsFetcher {
    public PurchasesBackend backend;

    public OfferingsFetcher(PurchasesBackend backend) {
        this.backend = backend;
    }

    public void fetch(String appUserId, boolean appInBackground, Function1 onError, Function1 onSuccess) {
        Object answer = this.backend.get("/subscribers/" + appUserId + "/offerings",
                Collections.singletonMap("app_in_background", appInBackground));
        // Only an OfferingsResult counts as success; anything else, null included, reaches onError
        // as a NetworkError. Either callback may be null and is then skipped.
        if (answer instanceof OfferingsResult) {
            if (onSuccess != null) {
                onSuccess.invoke(answer);
            }
        } else if (onError != null) {
            onError.invoke(new BillingResult(ErrorCode.NetworkError, "No offerings for " + appUserId));
        }
    }
}
