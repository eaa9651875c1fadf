/*
 * Records the arguments of the most recent refresh call and counts the calls. refresh is
 * synchronized, so concurrent calls never lose an increment of refreshCount.
 */
package app.purchases.identity;

/**
 * Keeps the identity last refreshed and why.
 */
public class IdentityManager {
    public String appUserId;
    public FetchContext fetchContext;
    public boolean appInBackground;
    public boolean forced;
    public int refreshCount;

    public synchronized void refresh(boolean appInBackground, String appUserId, FetchContext fetchContext, boolean force) {
        this.appUserId = appUserId;
        this.fetchContext = fetchContext;
        this.appInBackground = appInBackground;
        this.forced = force;
        this.refreshCount++;
    }
}
