/**
 * Stand-in for kotlinx.coroutines' disposable registration handle (obfuscated E4.H_2).
 */
package E4;

public class H_2 {
}
