/**
 * Stand-in for kotlinx.coroutines' internal Symbol marker (obfuscated J4.v_2).
 */
package J4;

public class v_2 {
}
