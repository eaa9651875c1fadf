/**
 * Stand-in for kotlinx.coroutines' disposable registration handle.
 */
package E4;

public class DisposableHandle {
}
