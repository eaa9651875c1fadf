/**
 * Stand-in for kotlinx.coroutines' CompletableDeferred completion (obfuscated E4.o0).
 */
package E4;

public interface o0 {
    void O(s_2 state);
}
