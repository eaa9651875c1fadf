package app.purchases.sequences;

import app.purchases.sessions.SessionHolder;
import kotlin.jvm.functions.Function1;

/**
 * Maps a session id to the session its holder keeps under it (null when unknown).
 */
public class SequenceMapper implements Function1 {
    public SessionHolder holder;

    public SequenceMapper(SessionHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public Object invoke(Object id) {
        synchronized (this.holder) {
            return this.holder.sessions.get(id);
        }
    }
}
