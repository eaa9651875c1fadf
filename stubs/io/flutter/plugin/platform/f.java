/**
 * Stand-in for the UI engine embedding's platform view wrapper (obfuscated io.flutter.plugin.platform.f).
 */
package io.flutter.plugin.platform;

public class f {
}
