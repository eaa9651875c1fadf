package app.purchases.receipts;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Waiters per receipt key: each a pair (onSuccess, onError).
 */
public class ReceiptCache {
    public Object pendingRequests = new LinkedHashMap<List, List<h4.g_2>>();
}
