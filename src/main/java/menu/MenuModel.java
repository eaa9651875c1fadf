/*
 * A menu that can report its root menu and can be closed.
 */
package menu;

public interface MenuModel {
    MenuModel getRootMenu();

    void close(boolean allMenusAreClosing);
}
