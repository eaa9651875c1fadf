package attributes;

/**
 * Backend key of the ip address attribute.
 */
public class ConsentKeys {
    public static AttributeKey entry = new AttributeKey("$ip");
}
