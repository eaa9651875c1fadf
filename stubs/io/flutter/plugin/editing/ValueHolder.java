/**
 * Stand-in for the UI engine embedding's value holder.
 */
package io.flutter.plugin.editing;

public class ValueHolder {
    public Object value;
}
