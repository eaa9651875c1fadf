package runnables;

import app.platform.bridge.PlatformViewAdapter;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;

/**
 * Runs when the pointer has rested on an item: the menu shown after the hovered one closes.
 */
public class HoverRunnable implements Runnable {
    public PlatformViewAdapter adapter;
    public ShownMenu next;
    public MenuEntry item;
    public MenuModel menu;
    public int kind;

    public HoverRunnable(PlatformViewAdapter adapter, ShownMenu next, MenuEntry item, MenuModel menu, int kind) {
        this.adapter = adapter;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.next != null) {
            this.next.menu.close(false);
        }
    }
}
