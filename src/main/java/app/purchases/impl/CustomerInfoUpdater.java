package app.purchases.impl;

/**
 * Keeps updated customer info in the fetcher's cache, so a fetch that allows the cache answers with it.
 */
public class CustomerInfoUpdater {
    public CustomerInfoFetcher customerInfoFetcher;

    public CustomerInfoUpdater(CustomerInfoFetcher customerInfoFetcher) {
        this.customerInfoFetcher = customerInfoFetcher;
    }

    public void update(CustomerInfo customerInfo) {
        synchronized (this.customerInfoFetcher) {
            this.customerInfoFetcher.cache.put(customerInfo.appUserId, customerInfo);
        }
    }
}
