/**
 * Stand-in for kotlinx.coroutines' internal Symbol marker (J4.Symbol).
 */
package J4;

public class Symbol {
}
