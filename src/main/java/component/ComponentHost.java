package component;

import java.util.concurrent.Executor;

public class ComponentHost {
    // Counts the hosts made so far.
    public static int counter;
    public Executor executor;

    public ComponentHost(Executor executor) {
        this.executor = executor;
        counter++;
    }
}
