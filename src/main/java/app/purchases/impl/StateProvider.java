/*
 * Holds the current CustomerInfoState, which starts with no customer info, no callbacks and first
 * time in foreground set; it is read and replaced under the instance's lock.
 */
package app.purchases.impl;

import java.util.Collections;

public class StateProvider {
    public CustomerInfoState state = new CustomerInfoState(null, Collections.emptyMap(), false, true);

    public synchronized CustomerInfoState getState() {
        return this.state;
    }

    public synchronized void setState(CustomerInfoState state) {
        this.state = state;
    }
}
