/**
 * Stand-in for kotlinx.coroutines' launch builder.
 */
package E4;

import app.purchases.common.OfferingsLoader;
import java.util.concurrent.Executor;

/**
 * Unlike kotlinx launch, this returns no Job and may run inline.
 */
public final class Builders {
    public static void launch(Object scope, OfferingsLoader block) {
        Runnable task = (Runnable) (Object) block;
        if (scope instanceof Executor) {
            ((Executor) scope).execute(task);
        } else {
            task.run();
        }
    }
}
