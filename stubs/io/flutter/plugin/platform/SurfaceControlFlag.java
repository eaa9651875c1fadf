/**
 * Stand-in for the UI engine embedding's HC++ (surface control) switch.
 */
package io.flutter.plugin.platform;

public interface SurfaceControlFlag {
    boolean IsSurfaceControlEnabled();
}
