/*
 * Coordinates purchases state. It replaces the CustomerInfoState held by StateProvider through
 * copy masks, and evicts the current user's cached customer info. It also delivers error callbacks
 * on Android's main thread. State changes take this object's lock, and refreshState then also
 * takes the fetcher's lock while holding it.
 */
package app.purchases.impl;

import android.app.backup.BackupManager;
import android.os.Handler;
import android.os.Looper;
import app.purchases.callbacks.ErrorHandler;
import app.purchases.identity.IdentityManager;
import java.util.Collections;

public class PurchasesImpl {
    public String countryCode;
    public StateProvider stateProvider;
    public UserManager userManager;
    public IdentityManager identityManager;
    public CustomerInfoFetcher customerInfoFetcher;
    public OfferingsFetcher offeringsFetcher;
    public BackupManager backupManager;
    public Handler mainHandler;

    public PurchasesImpl(StateProvider stateProvider, UserManager userManager, IdentityManager identityManager,
            CustomerInfoFetcher customerInfoFetcher, OfferingsFetcher offeringsFetcher, BackupManager backupManager) {
        this.stateProvider = stateProvider;
        this.userManager = userManager;
        this.identityManager = identityManager;
        this.customerInfoFetcher = customerInfoFetcher;
        this.offeringsFetcher = offeringsFetcher;
        this.backupManager = backupManager;
    }

    /**
     * Synchronized here and in StateProvider, so a read-then-replace in clearPendingState or
     * refreshState can't interleave with another change made through this class.
     */
    public synchronized void setState(CustomerInfoState state) {
        this.stateProvider.setState(state);
    }

    public boolean isFirstFetch() {
        return this.stateProvider.getState().firstTimeInForeground;
    }

    // Drops the callbacks of purchases still waiting for an answer.
    public synchronized void clearPendingState() {
        // Mask 5 keeps customerInfo and appInBackground and replaces the callbacks with the empty
        // map; the false passed for the flag is ignored.
        setState(CustomerInfoState.copy(this.stateProvider.getState(), null, Collections.emptyMap(), false, 5));
    }

    // Drops the cached customer info so the next fetch asks the backend again.
    public synchronized void refreshState() {
        // Mask 6 keeps the callbacks and appInBackground and sets customerInfo to null.
        setState(CustomerInfoState.copy(this.stateProvider.getState(), null, null, false, 6));
        synchronized (this.customerInfoFetcher) {
            // The fetcher's own lock guards its cache, the same lock that CustomerInfoFetcher and
            // CustomerInfoUpdater use.
            this.customerInfoFetcher.cache.remove(this.userManager.getCurrentAppUserId());
        }
    }

    public void dispatchError(ErrorHandler handler, BillingResult error) {
        if (handler != null) {
            runOnMain(() -> handler.onError(error));
        }
    }

    public void runOnMain(Runnable task) {
        // When already on the main thread, the task runs at once, before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        synchronized (this) {
            // The handler is created lazily, once, while holding this object's lock.
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        this.mainHandler.post(task);
    }
}
