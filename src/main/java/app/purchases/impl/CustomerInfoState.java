/*
 * Snapshot of customer info, purchase callbacks and foreground flags that StateProvider replaces
 * as a whole; copy builds the next snapshot from an old one.
 */
package app.purchases.impl;

import java.util.Map;

public class CustomerInfoState {
    public CustomerInfo customerInfo;
    public Map purchaseCallbacks;
    public boolean appInBackground;
    public boolean firstTimeInForeground;

    public CustomerInfoState(CustomerInfo customerInfo, Map purchaseCallbacks, boolean appInBackground, boolean firstTimeInForeground) {
        this.customerInfo = customerInfo;
        this.purchaseCallbacks = purchaseCallbacks;
        this.appInBackground = appInBackground;
        this.firstTimeInForeground = firstTimeInForeground;
    }

    // Kotlin-style copy: a set bit keeps the old value (1 customerInfo, 2 callbacks, 4 appInBackground).
    public static CustomerInfoState copy(CustomerInfoState state, Object customerInfo, Map purchaseCallbacks, boolean appInBackground, int mask) {
        // Example: mask 5 keeps customerInfo and appInBackground and takes the new callbacks,
        // while mask 6 takes the new customerInfo. firstTimeInForeground is carried over whatever
        // the mask.
        return new CustomerInfoState(
                (mask & 1) != 0 ? state.customerInfo : (CustomerInfo) customerInfo,
                (mask & 2) != 0 ? state.purchaseCallbacks : purchaseCallbacks,
                (mask & 4) != 0 ? state.appInBackground : appInBackground,
                state.firstTimeInForeground);
    }
}
