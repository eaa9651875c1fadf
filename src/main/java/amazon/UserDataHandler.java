package amazon;

import java.util.HashMap;
import java.util.Map;

/**
 * User-data requests waiting for the store's answer, keyed by RequestId.
 */
public class UserDataHandler {
    public Map pendingRequests = new HashMap();
}
