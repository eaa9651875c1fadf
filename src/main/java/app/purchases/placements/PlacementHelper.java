/*
 * Holds the ResultReceiver that ConsumableHelper completes with a loaded offering.
 */
package app.purchases.placements;

public class PlacementHelper {
    public ResultReceiver result;

    public PlacementHelper(ResultReceiver result) {
        this.result = result;
    }
}
