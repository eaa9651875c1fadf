/*
 * Holds a lock object alongside one registration handle; both fields are public and mutable.
 */
package app.purchases.guards;

public class CallbackGuard {
    public Object lock = new Object();
    public E4.DisposableHandle registration;
}
