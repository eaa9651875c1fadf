/**
 * Stand-in for the Kotlin runtime's two-argument function type, as used for purchase callbacks (obfuscated u4.p).
 */
package u4;

import app.purchases.impl.CustomerInfo;
import app.purchases.model.StoreTransaction;

public interface p {
    void f(StoreTransaction transaction, CustomerInfo customerInfo);
}
