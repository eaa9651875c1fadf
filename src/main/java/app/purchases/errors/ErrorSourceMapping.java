package app.purchases.errors;

/**
 * One ordinal -> case table for the log level ladders.
 */
public class ErrorSourceMapping {
    public static int[] ORDINAL_MAP = new int[ErrorSource.values().length];

    static {
        for (int i = 0; i < ORDINAL_MAP.length; i++) {
            ORDINAL_MAP[i] = i + 1;
        }
    }
}
