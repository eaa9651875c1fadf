/*
 * Request to create a platform view: its integer id and view type string.
 */
package channels;

public class ViewCreationRequest {
    public int viewId;
    public String viewType;

    public ViewCreationRequest(int viewId, String viewType) {
        this.viewId = viewId;
        this.viewType = viewType;
    }
}
