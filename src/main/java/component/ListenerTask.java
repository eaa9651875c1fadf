/*
 * Runnable that calls a listener with its host when run, so that the call can be handed to an
 * executor.
 */
package component;

public class ListenerTask implements Runnable {
    public Listener listener;
    public ComponentHost host;

    public ListenerTask(Listener listener, ComponentHost host) {
        this.listener = listener;
        this.host = host;
    }

    @Override
    public void run() {
        this.listener.onComponent(this.host);
    }
}
