/**
 * Stand-in for the UI engine embedding's platform views controller: plain fields as the adapter reads them.
 */
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import channels.ViewCreationRequest;
import io.flutter.plugin.editing.TextInputPlugin;
import java.util.Objects;
import support.PurchaseListener;
import support.ViewFactoryRegistry;

public class PlatformViewsController {
    public ViewFactoryRegistry a = new ViewFactoryRegistry();
    public Context b;
    public Object c;
    public SurfaceControlFlag d = () -> false;
    public Object e;
    public TextInputPlugin f;
    public SparseArray i = new SparseArray();
    public SparseArray k = new SparseArray();
    public SparseArray n = new SparseArray();
    public boolean q;
    public PurchaseListener t;

    /**
     * c (flutter view) and e (texture registry) stay null until attached.
     */
    public PlatformViewsController(Context context) {
        this.b = context;
    }

    public static void a(PlatformViewsController controller, ViewCreationRequest request) {
        Objects.requireNonNull(controller, "controller");
        Objects.requireNonNull(request, "Platform view creation request is null");
    }

    // A virtual-display view exists for the id.
    public boolean d(int viewId) {
        return this.i.get(viewId) != null;
    }

    // Logical size to physical pixels at the context's density.
    public int h(double logicalSize) {
        return (int) Math.round(logicalSize * this.b.getResources().getDisplayMetrics().density);
    }
}
