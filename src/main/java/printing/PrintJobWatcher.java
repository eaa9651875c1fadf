/*
 * Pairs a print job, which may be null, with the ResultChannel its outcome is reported to.
 */
package printing;

import android.print.PrintJob;
import bridge.ResultChannel;

public class PrintJobWatcher {
    public ResultChannel channel;
    public PrintJob printJob;

    public PrintJobWatcher(ResultChannel channel, PrintJob printJob) {
        this.channel = channel;
        this.printJob = printJob;
    }
}
