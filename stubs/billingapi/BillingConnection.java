// Stand-in for the store billing client's interface (feature check and purchase-flow launch).
package billingapi;

import android.app.Activity;

public interface BillingConnection {
    BillingResponse checkFeature(String feature);

    BillingResponse e(Activity activity, v0.f params);
}
