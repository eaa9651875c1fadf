/**
 * Stand-in for the UI engine embedding's virtual-display platform view controller.
 */
package io.flutter.plugin.platform;

public class VirtualDisplayController {
}
