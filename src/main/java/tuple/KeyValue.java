/*
 * A string key paired with any value, used to build maps.
 */
package tuple;

public class KeyValue {
    public String key;
    public Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
