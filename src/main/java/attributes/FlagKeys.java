package attributes;

/**
 * Backend key of the device version attribute.
 */
public class FlagKeys {
    public static AttributeKey entry = new AttributeKey("$deviceVersion");
}
