/*
 * Wraps the Executor used to dispatch work for this component host.
 */
package component;

import java.util.concurrent.Executor;

public class ComponentHost {
    public Executor executor;

    public ComponentHost(Executor executor) {
        this.executor = executor;
    }
}
