/*
 * Converts a Google Play Purchase into a StoreTransaction, tagged with the given product type and
 * the Google purchase source.
 */
package app.purchases.mappers;

import app.purchases.impl.ProductType;
import app.purchases.model.PurchaseSource;
import app.purchases.model.PurchaseState;
import app.purchases.model.StoreTransaction;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;

public class PurchaseMapper {
    // The four optional purchase-context values (offering, option ids, replacement mode) are not kept.
    public static Object toStoreTransaction(Purchase purchase, ProductType type, Object offeringContext, Object optionId,
            Object optionIdsByProduct, Object replacementMode) {
        PurchaseState state;
        // Example: 1 maps to PURCHASED and 2 to PENDING; any other value, such as 0, maps to
        // UNSPECIFIED_STATE.
        switch (purchase.purchaseState) {
            case 1:
                state = PurchaseState.PURCHASED;
                break;
            case 2:
                state = PurchaseState.PENDING;
                break;
            default:
                state = PurchaseState.UNSPECIFIED_STATE;
                break;
        }
        // The product ids are copied into a new list, and the store user id is left null.
        return new StoreTransaction(purchase.orderId, new ArrayList<>(purchase.productIds), type, purchase.purchaseTime,
                purchase.purchaseToken, state, purchase.originalJson, purchase.signature, null, PurchaseSource.GOOGLE_PURCHASE);
    }
}
