/**
 * Stand-in for the store billing client: answers only what a caller set, else "unavailable" / "not supported" / "not paid".
 */
package billingapi;

import android.app.Activity;
import com.android.billingclient.api.Purchase;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class StoreClient implements BillingConnection {
    public BillingResponse setupResponse;
    public Map<String, BillingResponse> features = new HashMap<>();
    public Map<String, BillingResponse> purchaseResponses = new HashMap<>();
    public Map<String, List<Purchase>> purchases = new HashMap<>();
    public BillingResponse launchResponse;
    public v0.BillingFlowParams lastLaunch;

    public void setSetupResponse(BillingResponse response) {
        this.setupResponse = response;
    }

    public void setFeature(String feature, BillingResponse response) {
        this.features.put(feature, response);
    }

    public void setPurchases(String productType, BillingResponse response, List<Purchase> purchases) {
        this.purchaseResponses.put(productType, response);
        this.purchases.put(productType, purchases);
    }

    public void setLaunchResponse(BillingResponse response) {
        this.launchResponse = response;
    }

    /**
     * The listener runs at once on the caller's thread, whereas Play Billing reports setup
     * asynchronously.
     */
    @Override
    public void startConnection(Consumer<BillingResponse> setupListener) {
        // BILLING_UNAVAILABLE until a caller sets the setup answer.
        setupListener.accept(this.setupResponse != null ? this.setupResponse : new BillingResponse(3, "Billing unavailable"));
    }

    @Override
    public BillingResponse checkFeature(String feature) {
        BillingResponse response = this.features.get(feature);
        return response != null ? response : new BillingResponse(-2, "Feature not supported: " + feature);
    }

    @Override
    public void queryPurchases(String productType, BiConsumer<BillingResponse, List<Purchase>> listener) {
        // Product types with no answer set report OK (code 0) with an empty list.
        BillingResponse response = this.purchaseResponses.getOrDefault(productType, new BillingResponse(0, ""));
        listener.accept(response, this.purchases.getOrDefault(productType, Collections.emptyList()));
    }

    /**
     * Play Billing delivers the purchase outcome to a separate listener; here only this return
     * code carries it.
     */
    @Override
    public BillingResponse launchBillingFlow(Activity activity, v0.BillingFlowParams params) {
        this.lastLaunch = params;
        // USER_CANCELED: nothing was paid unless the caller set another answer.
        return this.launchResponse != null ? this.launchResponse : new BillingResponse(1, "Purchase flow not completed");
    }
}
