/*
 * Pairs a menu model with a menu callback, both stored as given.
 */
package widget;

import menu.MenuCallback;
import menu.MenuModel;

public class ActionMenuHandler {
    public MenuModel menu;
    public MenuCallback callback;

    public ActionMenuHandler(MenuModel menu, MenuCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }
}
