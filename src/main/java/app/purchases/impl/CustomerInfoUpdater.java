package app.purchases.impl;

public interface CustomerInfoUpdater {
    void update(CustomerInfo customerInfo);
}
