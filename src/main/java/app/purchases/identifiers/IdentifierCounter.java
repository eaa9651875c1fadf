/*
 * Holds a count that setCount writes while holding the instance's lock.
 */
package app.purchases.identifiers;

public class IdentifierCounter {
    public int count;

    public IdentifierCounter(int count) {
        this.count = count;
    }

    public void setCount(int count) {
        synchronized (this) {
            this.count = count;
        }
    }
}
