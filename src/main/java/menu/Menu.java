package menu;

/**
 * A root menu: closing it marks it closed and tells its callback.
 */
public class Menu implements MenuModel {
    public MenuCallback callback;
    public boolean closed;

    public Menu(MenuCallback callback) {
        this.callback = callback;
    }

    @Override
    public MenuModel getRootMenu() {
        return this;
    }

    @Override
    public void close(boolean allMenusAreClosing) {
        this.closed = true;
        if (this.callback != null) {
            this.callback.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
