/*
 * Appends the level name to the prefix builder, changing it, and returns the joined text.
 */
package text;

import app.purchases.impl.LogLevel;

public class StringFormatter {
    public static String prefixed(LogLevel level, StringBuilder prefix) {
        return prefix.append(level.name()).toString();
    }
}
