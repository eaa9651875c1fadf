/**
 * Stand-in for the UI engine embedding's virtual-display platform view controller. There is no
 * virtual display here: touches go straight to the embedded view.
 */
package io.flutter.plugin.platform;

import android.view.MotionEvent;
import android.view.View;

public class VirtualDisplayController {
    public final View view;

    public VirtualDisplayController(View view) {
        this.view = view;
    }

    public void dispatchTouchEvent(MotionEvent event) {
        this.view.dispatchTouchEvent(event);
    }
}
