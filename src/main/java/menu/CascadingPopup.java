package menu;

import android.os.Handler;
import java.util.ArrayList;

/**
 * The open menus of a cascading popup, outermost first, and the handler its hover posts go to.
 */
public class CascadingPopup {
    public Handler handler;
    public ArrayList<ShownMenu> shownMenus;

    public CascadingPopup(Handler handler, ArrayList<ShownMenu> shownMenus) {
        this.handler = handler;
        this.shownMenus = shownMenus;
    }
}
