/*
 * Holds the current app user id, read under the instance's lock.
 */
package app.purchases.impl;

public class UserManager {
    public String currentAppUserId;

    public UserManager(String appUserId) {
        this.currentAppUserId = appUserId;
    }

    public synchronized String getCurrentAppUserId() {
        return this.currentAppUserId;
    }
}
