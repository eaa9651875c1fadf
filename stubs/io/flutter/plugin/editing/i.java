/**
 * Stand-in for the UI engine embedding's value holder (obfuscated io.flutter.plugin.editing.i).
 */
package io.flutter.plugin.editing;

public class i {
    public Object a;
}
