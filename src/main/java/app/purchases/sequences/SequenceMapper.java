package app.purchases.sequences;

import app.purchases.sessions.SessionHolder;
import u4.l_2;

/**
 * Maps a session id to the session its holder keeps under it (null when unknown).
 */
public class SequenceMapper implements l_2 {
    public SessionHolder holder;

    public SequenceMapper(SessionHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public Object g(Object id) {
        synchronized (this.holder) {
            return this.holder.sessions.get(id);
        }
    }
}
