package amazon;

import com.amazon.device.iap.model.RequestId;
import java.util.HashMap;
import java.util.Map;

/**
 * Product-data requests waiting for the store's answer, keyed by RequestId.
 */
public class ProductDataHandler {
    public Map<RequestId, ProductRequest> pendingRequests = new HashMap<>();
}
