/**
 * Stand-in for kotlinx.coroutines' internal Symbol marker.
 */
package J4;

public class Symbol {
}
