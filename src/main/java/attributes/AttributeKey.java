package attributes;

/**
 * A device attribute as the backend names it.
 */
public class AttributeKey {
    public String key;

    public AttributeKey(String key) {
        this.key = key;
    }
}
