package app.purchases.tasks;

import app.purchases.store.ProductFetcher;
import u4.l_2;

/**
 * Passes the purchases a query received on to the fetcher's success callback.
 */
public class DelayedTask implements l_2 {
    public ProductFetcher fetcher;

    public DelayedTask(int kind, ProductFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Object g(Object purchases) {
        return ((l_2) this.fetcher.onSuccess).g(purchases);
    }
}
