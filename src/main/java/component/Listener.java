/*
 * Callback that receives a ComponentHost when invoked.
 */
package component;

public interface Listener {
    void onComponent(ComponentHost host);
}
