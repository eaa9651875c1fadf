/*
 * Marker interface for menu listeners; it declares no methods.
 */
package widget;

public interface MenuListener {
}
