/**
 * Stand-in for the store billing client's interface (connection, feature check, purchase query and purchase-flow launch).
 */
package billingapi;

import android.app.Activity;
import com.android.billingclient.api.Purchase;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public interface BillingConnection {
    void startConnection(Consumer<BillingResponse> setupListener);

    BillingResponse checkFeature(String feature);

    void queryPurchases(String productType, BiConsumer<BillingResponse, List<Purchase>> listener);

    BillingResponse launchBillingFlow(Activity activity, v0.BillingFlowParams params);
}
