/**
 * Stand-in for kotlinx.coroutines' disposable registration handle (E4.DisposableHandle).
 */
package E4;

public class DisposableHandle {
}
