package app.purchases.impl;

public interface ProductCallback {
    void g(Object transaction);
}
