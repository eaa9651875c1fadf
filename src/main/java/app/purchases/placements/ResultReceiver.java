/*
 * Receives one result value; ConsumableHelper passes the loaded offering here.
 */
package app.purchases.placements;

public interface ResultReceiver {
    void complete(Object value);
}
