package app.purchases.offerings;

import app.purchases.placements.PlacementHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the loaded offering and completes the placement's result with it.
 */
public class ConsumableHelper implements Function1 {
    public PlacementHelper helper;

    public ConsumableHelper(PlacementHelper helper, int kind) {
        this.helper = helper;
    }

    @Override
    public Object invoke(Object offering) {
        this.helper.result.complete(offering);
        return Unit.INSTANCE;
    }
}
