/*
 * Holds the billing store connection state: a handler for posts, a reconnect delay starting at
 * 1000 ms, the pending reconnect and the failure listener. scheduleReconnect posts a delayed
 * reconnect and records a PendingTask that can remove it from the handler. Each reconnect's setup
 * answer is posted back as a BillingTask of kind 9 with this handler, so the backoff continues
 * from there.
 */
package play;

import android.os.Handler;
import app.billing.worker.BillingTask;
import app.purchases.impl.BillingResult;
import billingapi.BillingConnection;
import callbacks.FailureCallback;
import java.util.HashMap;
import java.util.Map;
import scheduling.PendingTask;
import widget.ErrorCallback;

/**
 * The store connection: its reconnect backoff, error listeners and the token -> store user id cache.
 */
public class TokenHandler {
    public Handler handler;
    public boolean reconnecting;
    public long reconnectDelay = 1000L;
    public PendingTask pendingTask;
    public ErrorCallback errorCallback;
    public FailureCallback failureListener;
    public BillingConnection billingConnection;
    public Map tokenCache = new HashMap();

    public TokenHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * With no failure listener set, the error is dropped.
     */
    public void fail(BillingResult error) {
        if (this.failureListener != null) {
            this.failureListener.fail(error);
        }
    }

    public void scheduleReconnect(long delay) {
        Runnable reconnect = () -> {
            // The pending task is cleared under the lock before connecting, so the handler no
            // longer shows a reconnect as pending.
            synchronized (this) {
                this.pendingTask = null;
            }
            this.reconnecting = false;
            // The setup result goes back through BillingTask kind 9, which backs off again or resets the delay.
            this.billingConnection.startConnection(response -> this.handler.post(new BillingTask(response, 9, this)));
        };
        this.handler.postDelayed(reconnect, delay);
        synchronized (this) {
            // Cancelling the stored task removes only this reconnect runnable from the handler
            // queue.
            this.pendingTask = () -> this.handler.removeCallbacks(reconnect);
        }
    }

    /**
     * Clears the pending task reference and the reconnecting flag; reconnectDelay is left
     * unchanged.
     */
    public void resetConnectionState() {
        synchronized (this) {
            this.pendingTask = null;
        }
        this.reconnecting = false;
    }
}
