package support;

import android.util.LongSparseArray;
import java.util.PriorityQueue;

/**
 * Waits for one result from the purchases side; also tracks touch events cached by id.
 */
public class PurchaseListener {
    public LongSparseArray eventsById = new LongSparseArray();
    public PriorityQueue pendingIds = new PriorityQueue();
    public Object result;

    public void complete(Object result) {
        this.result = result;
    }
}
