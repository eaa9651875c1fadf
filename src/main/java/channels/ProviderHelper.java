/*
 * Wraps an Executor; the static enqueue hands a task to that helper's executor, which decides
 * where and when it runs.
 */
package channels;

import java.util.concurrent.Executor;

public class ProviderHelper {
    public Executor executor;

    public ProviderHelper(Executor executor) {
        this.executor = executor;
    }

    public static void enqueue(ProviderHelper helper, Runnable task) {
        helper.executor.execute(task);
    }
}
