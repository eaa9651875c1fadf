/*
 * Holds one ErrorCallback, set once at construction and kept in a public field.
 */
package app.purchases.tasks;

import app.purchases.listeners.ErrorCallback;

public class ResultCache {
    public ErrorCallback errorCallback;

    public ResultCache(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }
}
