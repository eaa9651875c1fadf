/*
 * Gives session code access to the CustomerInfoUpdater, which writes into the fetcher's cache.
 */
package app.purchases.sessions;

import app.purchases.impl.CustomerInfoUpdater;

public class SessionState {
    public CustomerInfoUpdater customerInfoUpdater;

    public SessionState(CustomerInfoUpdater customerInfoUpdater) {
        this.customerInfoUpdater = customerInfoUpdater;
    }
}
