package runnables;

import app.platform.bridge.PlatformViewAdapter;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;

/**
 * Runs when the pointer has rested on an item: the menu shown after the hovered one closes.
 */
public class HoverRunnable implements Runnable {
    public ShownMenu next;

    public HoverRunnable(PlatformViewAdapter adapter, ShownMenu next, MenuEntry item, MenuModel menu, int kind) {
        this.next = next;
    }

    @Override
    public void run() {
        if (this.next != null) {
            this.next.menu.close(false);
        }
    }
}
