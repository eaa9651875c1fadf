/**
 * Stand-in for kotlinx.coroutines' Android HandlerContext dispatcher (F4.HandlerContext).
 */
package F4;

public class HandlerContext {
    public android.os.Handler handler;
}
