/**
 * Stand-in for kotlinx.coroutines' Android HandlerContext dispatcher (obfuscated F4.d_2).
 */
package F4;

public class d_2 {
    public android.os.Handler c;
}
