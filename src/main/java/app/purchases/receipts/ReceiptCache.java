package app.purchases.receipts;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Pair;

/**
 * Waiters per receipt key: each a pair (onSuccess, onError).
 */
public class ReceiptCache {
    public LinkedHashMap<List, List<Pair>> pendingRequests = new LinkedHashMap<>();
}
