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
    public ViewFactoryRegistry registry = new ViewFactoryRegistry();
    public Context context;
    public Object flutterView;
    public SurfaceControlFlag surfaceControlFlag = () -> false;
    public Object textureRegistry;
    public TextInputPlugin textInputPlugin;
    public SparseArray<VirtualDisplayController> virtualDisplayControllers = new SparseArray<>();
    public SparseArray platformViews = new SparseArray();
    public SparseArray<PlatformViewWrapper> viewWrappers = new SparseArray<>();
    public boolean textureMode;
    public PurchaseListener motionEventTracker;

    /**
     * flutterView and textureRegistry stay null until attached.
     */
    public PlatformViewsController(Context context) {
        this.context = context;
    }

    public static void checkCreationRequest(PlatformViewsController controller, ViewCreationRequest request) {
        Objects.requireNonNull(controller, "controller");
        Objects.requireNonNull(request, "Platform view creation request is null");
    }

    // A virtual-display view exists for the id.
    public boolean usesVirtualDisplay(int viewId) {
        return this.virtualDisplayControllers.get(viewId) != null;
    }

    // Logical size to physical pixels at the context's density.
    public int toPhysicalPixels(double logicalSize) {
        return (int) Math.round(logicalSize * this.context.getResources().getDisplayMetrics().density);
    }
}
