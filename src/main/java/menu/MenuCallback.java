/*
 * Callback told when a menu closes, and asked whether to handle focus.
 */
package menu;

public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean shouldHandleFocus(MenuModel menu);
}
