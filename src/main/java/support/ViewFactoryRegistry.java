package support;

import java.util.HashMap;
import java.util.Map;

/**
 * Platform view factories by view type.
 */
public class ViewFactoryRegistry {
    public Map factories = new HashMap();
}
