/*
 * Runnable that, when run, passes its stored Offering to the ConsumableHelper's invoke. The helper
 * call is put off until whoever holds the Runnable runs it.
 */
package app.purchases.common;

import app.purchases.impl.Offering;
import app.purchases.offerings.ConsumableHelper;

public class OfferingsLoader implements Runnable {
    public ConsumableHelper helper;
    public Offering offering;

    public OfferingsLoader(ConsumableHelper helper, Offering offering, Object extra) {
        this.helper = helper;
        this.offering = offering;
    }

    @Override
    public void run() {
        this.helper.invoke(this.offering);
    }
}
