/**
 * Stand-in for kotlinx.coroutines' Android HandlerContext dispatcher.
 */
package F4;

public class HandlerContext {
    public android.os.Handler handler;
}
