package mappers;

import java.util.Map;
import support.PurchaseListener;

/**
 * Hands the mapped offerings to the listener waiting for them.
 */
public class OfferingsCallback {
    public PurchaseListener listener;

    public OfferingsCallback(PurchaseListener listener, int kind) {
        this.listener = listener;
    }

    public void deliver(Map offerings) {
        this.listener.complete(offerings);
    }
}
