/*
 * Empty marker type for a menu entry, with no state.
 */
package menu;

public class MenuEntry {
}
