/**
 * Stand-in for the UI engine embedding's platform view wrapper (io.flutter.plugin.platform.PlatformViewWrapper):
 * the view that holds a platform view inside the engine's view, placed by its margins.
 */
package io.flutter.plugin.platform;

import android.content.Context;
import android.widget.FrameLayout;

public class PlatformViewWrapper extends FrameLayout {
    public PlatformViewWrapper(Context context) {
        super(context);
    }
}
