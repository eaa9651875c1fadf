/**
 * Stand-in for the UI engine embedding's platform view wrapper (obfuscated io.flutter.plugin.platform.f):
 * the view that holds a platform view inside the engine's view, placed by its margins.
 */
package io.flutter.plugin.platform;

import android.content.Context;
import android.widget.FrameLayout;

public class f extends FrameLayout {
    public f(Context context) {
        super(context);
    }
}
