/**
 * Stand-in for the Block Store API's callback binder: the service's answer completes the task.
 */
package blockstore;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import listeners.TaskCompletion;

public class BlockstoreCallback extends Binder {
    public static final int RESULT = 1;
    public TaskCompletion completion;

    public BlockstoreCallback(TaskCompletion completion, int kind) {
        this.completion = completion;
    }

    // Answer: status code (0 = success), then the number of bytes stored.
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != RESULT) {
            return super.onTransact(code, data, reply, flags);
        }
        int status = data.readInt();
        int stored = data.readInt();
        if (status == 0) {
            this.completion.setResult(stored);
        } else {
            this.completion.setException(new Exception("Block store failed with status " + status));
        }
        return true;
    }
}
