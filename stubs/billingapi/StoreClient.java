// Stand-in for the store billing client: answers only what a caller set, else "not supported" / "not paid".
package billingapi;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class StoreClient implements BillingConnection {
    public Map<String, BillingResponse> features = new HashMap<>();
    public BillingResponse launchResponse;
    public v0.f lastLaunch;

    public void setFeature(String feature, BillingResponse response) {
        this.features.put(feature, response);
    }

    public void setLaunchResponse(BillingResponse response) {
        this.launchResponse = response;
    }

    @Override
    public BillingResponse checkFeature(String feature) {
        BillingResponse response = this.features.get(feature);
        return response != null ? response : new BillingResponse(-2, "Feature not supported: " + feature);
    }

    @Override
    public BillingResponse e(Activity activity, v0.f params) {
        this.lastLaunch = params;
        // USER_CANCELED: nothing was paid unless the caller set another answer.
        return this.launchResponse != null ? this.launchResponse : new BillingResponse(1, "Purchase flow not completed");
    }
}
