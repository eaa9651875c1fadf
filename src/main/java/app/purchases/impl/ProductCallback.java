/*
 * Callback that receives one store transaction as an untyped Object.
 */
package app.purchases.impl;

public interface ProductCallback {
    void onTransaction(Object transaction);
}
