/*
 * Pairs a raw collection of SKUs with a FailureCallback; ProductDataHandler keeps one of these for
 * each pending RequestId.
 */
package amazon;

import callbacks.FailureCallback;
import java.util.Collection;

public class ProductRequest {
    public Collection skus;
    public FailureCallback callback;

    public ProductRequest(Collection skus, FailureCallback callback) {
        this.skus = skus;
        this.callback = callback;
    }
}
