package menu;

import android.os.Handler;
import java.util.ArrayList;

/**
 * The open menus of a cascading popup, outermost first, and the handler its hover posts go to.
 */
public class CascadingPopup {
    public Handler handler;
    public ArrayList shownMenus;

    public CascadingPopup(Handler handler, ArrayList shownMenus) {
        this.handler = handler;
        this.shownMenus = shownMenus;
    }
}
