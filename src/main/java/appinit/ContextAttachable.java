/*
 * Contract for attaching an implementation to the Application context, given a
 * PurchasesContinuation callback.
 */
package appinit;

import android.app.Application;
import app.purchases.flow.PurchasesContinuation;

public interface ContextAttachable {
    void attachToContext(Application applicationContext, PurchasesContinuation callback);
}
