/**
 * Stand-in for Play services' advertising id info.
 */
package adid;

public class AdIdInfo {
    public String id;
    private final boolean limited;

    public AdIdInfo(String id, boolean limited) {
        this.id = id;
        this.limited = limited;
    }

    public boolean isLimitAdTrackingEnabled() {
        return this.limited;
    }
}
