/*
 * Schedules or removes delayed hover work for a menu and one of its items.
 */
package widget;

import android.view.MenuItem;
import menu.MenuEntry;
import menu.MenuModel;

public interface HoverListener {
    void scheduleViewRemoval(MenuModel menu, MenuEntry item);

    void removeScheduledCallbacks(MenuModel menu, MenuItem menuItem);
}
