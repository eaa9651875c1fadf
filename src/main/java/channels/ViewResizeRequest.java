/*
 * Request to resize the platform view with the given id to a new width and height.
 */
package channels;

public class ViewResizeRequest {
    public int viewId;
    public double newWidth;
    public double newHeight;

    public ViewResizeRequest(int viewId, double newWidth, double newHeight) {
        this.viewId = viewId;
        this.newWidth = newWidth;
        this.newHeight = newHeight;
    }
}
