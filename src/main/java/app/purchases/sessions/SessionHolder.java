package app.purchases.sessions;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the update queue and the sessions known by id.
 */
public class SessionHolder {
    public G4.BufferedChannel queue;
    public Map<Object, Object> sessions = new HashMap<>();

    public SessionHolder(G4.BufferedChannel queue) {
        this.queue = queue;
    }
}
