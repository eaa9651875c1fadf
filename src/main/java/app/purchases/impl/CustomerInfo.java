package app.purchases.impl;

import java.util.List;

public class CustomerInfo {
    public String appUserId;
    public List<String> activeEntitlements;

    public CustomerInfo(String appUserId, List<String> activeEntitlements) {
        this.appUserId = appUserId;
        this.activeEntitlements = activeEntitlements;
    }
}
