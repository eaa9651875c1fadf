/**
 * Stand-in for kotlinx.coroutines' cancellable continuation (obfuscated E4.k_2).
 */
package E4;

public class k_2 {
    public Object result;

    public void resumeWith(Object value) {
        this.result = value;
    }
}
