/**
 * Stand-in for the data store library's completion handler (obfuscated K.I_2).
 */
package K;

public interface I_2 {
    void g(Throwable cause);
}
