package amazon;

import com.amazon.device.iap.model.RequestId;
import java.util.HashMap;
import java.util.Map;

/**
 * User-data requests waiting for the store's answer, keyed by RequestId.
 */
public class UserDataHandler {
    public Map<RequestId, UserDataRequest> pendingRequests = new HashMap<>();
}
