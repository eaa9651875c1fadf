package app.purchases.errors;

import app.purchases.impl.LogLevel;

/**
 * The one configured level that governs all logging.
 */
public class LogConfig {
    public static LogLevel level = LogLevel.INFO;

    public static LogLevel getLevel() {
        return level;
    }
}
