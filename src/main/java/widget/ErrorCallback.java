package widget;

import diagnostics.DiagnosticsEntry;
import java.util.Map;
import logging.PlayStoreInfo;

/**
 * Records diagnostics reports, with the store versions they are made against.
 */
public class ErrorCallback {
    public PlayStoreInfo config;
    public DiagnosticsEntry entry;
    public Map data;
    public int reports;

    public ErrorCallback(PlayStoreInfo config) {
        this.config = config;
    }

    public void report(DiagnosticsEntry entry, Map data) {
        this.entry = entry;
        this.data = data;
        this.reports++;
    }
}
