/**
 * Stand-in for kotlinx.coroutines' launch builder (obfuscated E4.D_2).
 */
package E4;

import app.purchases.common.OfferingsLoader;
import java.util.concurrent.Executor;

public final class D_2 {
    public static void m(Object scope, OfferingsLoader block) {
        Runnable task = (Runnable) (Object) block;
        if (scope instanceof Executor) {
            ((Executor) scope).execute(task);
        } else {
            task.run();
        }
    }
}
