package bridge;

import android.os.Handler;
import printing.PrintJobWatcher;

/**
 * Stands for the engine channel's reply: keeps the last result it was finished with.
 */
public class ResultChannel {
    public Handler handler;
    public boolean finished;
    public boolean success;
    public String error;

    public ResultChannel(Handler handler) {
        this.handler = handler;
    }

    public void finish(PrintJobWatcher watcher, boolean success, String error) {
        this.finished = true;
        this.success = success;
        this.error = error;
    }
}
