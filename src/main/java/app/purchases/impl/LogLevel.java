package app.purchases.impl;

/**
 * Declaration order is the severity order the log checks compare by.
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
