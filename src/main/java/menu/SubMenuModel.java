package menu;

/**
 * A submenu opened from an item of its parent; its root is the parent's root.
 */
public class SubMenuModel extends Menu {
    public MenuModel parentMenu;
    public Object item;

    public SubMenuModel(MenuModel parentMenu, Object item) {
        super(null);
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return this.parentMenu.getRootMenu();
    }
}
