package attributes;

/**
 * Backend key of the advertising id attribute.
 */
public class InstallKeys {
    public static AttributeKey entry = new AttributeKey("$gpsAdId");
}
