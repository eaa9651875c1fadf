/*
 * Log sink with debug, info and warn taking a prefix, and error taking a throwable.
 */
package app.purchases.impl;

public interface Logger {
    void debug(String prefix, String message);

    void info(String prefix, String message);

    void warn(String prefix, String message);

    void error(String message, Throwable throwable);
}
