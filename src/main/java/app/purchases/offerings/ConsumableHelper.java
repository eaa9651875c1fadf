package app.purchases.offerings;

import app.purchases.placements.PlacementHelper;
import u4.l_2;

/**
 * Receives the loaded offering and completes the placement's result with it.
 */
public class ConsumableHelper implements l_2 {
    public PlacementHelper helper;

    public ConsumableHelper(PlacementHelper helper, int kind) {
        this.helper = helper;
    }

    @Override
    public Object g(Object offering) {
        this.helper.result.c(offering);
        return h4.v_2.a;
    }
}
