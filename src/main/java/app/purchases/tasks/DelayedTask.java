package app.purchases.tasks;

import app.purchases.store.ProductFetcher;
import kotlin.jvm.functions.Function1;

/**
 * Passes the purchases a query received on to the fetcher's success callback.
 */
public class DelayedTask implements Function1 {
    public ProductFetcher fetcher;

    public DelayedTask(int kind, ProductFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Object invoke(Object purchases) {
        return this.fetcher.onSuccess.invoke(purchases);
    }
}
