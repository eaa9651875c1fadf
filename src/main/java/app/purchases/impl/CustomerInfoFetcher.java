/*
 * Returns customer info for a user, taken from a per-user cache when allowed and otherwise from
 * the backend path /subscribers/<id>. The lock is held only around map access and never during the
 * backend call. Two concurrent misses for one user therefore both fetch, and the later put wins.
 * Results go to the optional ErrorDispatcher: errors through onError, success through onSuccess.
 */
package app.purchases.impl;

import backend.PurchasesBackend;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches customer info from the backend and caches it per app user id.
 */
public class CustomerInfoFetcher {
    public PurchasesBackend backend;
    public Map<String, CustomerInfo> cache = new HashMap<>();

    public CustomerInfoFetcher(PurchasesBackend backend) {
        this.backend = backend;
    }

    public void fetch(String appUserId, FetchReason reason, boolean appInBackground, boolean firstFetch, boolean allowCache, ErrorDispatcher callback) {
        CustomerInfo info;
        synchronized (this) {
            info = allowCache ? this.cache.get(appUserId) : null;
        }
        if (info == null) {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("fetch_reason", reason);
            params.put("app_in_background", appInBackground);
            params.put("first_fetch", firstFetch);
            Object answer = this.backend.get("/subscribers/" + appUserId, params);
            // Any answer that is not a CustomerInfo, null included, ends in a NetworkError and
            // leaves the cache unchanged.
            if (!(answer instanceof CustomerInfo)) {
                if (callback != null) {
                    callback.onError(new BillingResult(ErrorCode.NetworkError, "No customer info for " + appUserId));
                }
                return;
            }
            info = (CustomerInfo) answer;
            synchronized (this) {
                this.cache.put(appUserId, info);
            }
        }
        if (callback != null && callback.onSuccess != null) {
            callback.onSuccess.invoke(info);
        }
    }
}
