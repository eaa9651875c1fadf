/*
 * Stores a completed value under its lock; a second complete overwrites the first value.
 */
package app.purchases.placements;

public class ResultHolder implements ResultReceiver {
    public Object value;
    public boolean completed;

    @Override
    public synchronized void complete(Object value) {
        this.value = value;
        this.completed = true;
    }
}
