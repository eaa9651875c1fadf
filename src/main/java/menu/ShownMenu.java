/*
 * Wraps the menu model of one menu currently shown.
 */
package menu;

public class ShownMenu {
    public MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
