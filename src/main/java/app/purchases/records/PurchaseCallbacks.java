/*
 * Holds a raw map of products keyed by id.
 */
package app.purchases.records;

import java.util.Map;

public class PurchaseCallbacks {
    public Map productsById;

    public PurchaseCallbacks(Map productsById) {
        this.productsById = productsById;
    }
}
