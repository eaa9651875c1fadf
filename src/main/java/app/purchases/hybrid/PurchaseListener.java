/*
 * Listener that receives purchase events as a raw Map through emit.
 */
package app.purchases.hybrid;

import java.util.Map;

public interface PurchaseListener {
    void emit(Map map);
}
