package app.purchases.errors;

/**
 * One ordinal -> case table, read under the three names the callers use.
 */
public class ErrorSourceMapping {
    public static int[] ORDINAL_MAP = new int[ErrorSource.values().length];
    public static int[] $SwitchMap$logging$ErrorSource = ORDINAL_MAP;
    public static int[] $SwitchMap$app$purchases$errors$ErrorSource = ORDINAL_MAP;

    static {
        for (int i = 0; i < ORDINAL_MAP.length; i++) {
            ORDINAL_MAP[i] = i + 1;
        }
    }
}
