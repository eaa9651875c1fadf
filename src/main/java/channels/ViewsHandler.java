/*
 * Operations on platform views addressed by integer view id: create, hybrid create, resize,
 * offset, layout direction, focus clearing, touch and dispose, plus a texture mode switch.
 */
package channels;

import results.ResizeCallback;

public interface ViewsHandler {
    void setTextureMode(boolean enabled);

    void setViewOffset(int viewId, double top, double left);

    void setViewLayoutDirection(int viewId, int direction);

    void clearViewFocus(int viewId);

    long createPlatformView(ViewCreationRequest request);

    void resizePlatformView(ViewResizeRequest request, ResizeCallback callback);

    void disposePlatformView(int viewId);

    void createHybridCompositionView(ViewCreationRequest request);

    void sendTouchEvent(ViewTouch touch);
}
