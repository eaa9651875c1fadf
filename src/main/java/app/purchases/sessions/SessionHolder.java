package app.purchases.sessions;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the update queue (a G4.BufferedChannel) and the sessions known by id.
 */
public class SessionHolder {
    public Object queue;
    public Map<Object, Object> sessions = new HashMap<>();

    public SessionHolder(Object queue) {
        this.queue = queue;
    }
}
