/*
 * Customer info reduced to the app user id it belongs to.
 */
package app.purchases.impl;

public class CustomerInfo {
    public String appUserId;

    public CustomerInfo(String appUserId) {
        this.appUserId = appUserId;
    }
}
