package support;

/**
 * The text input client: its kind and the engine's client id.
 */
public class InputTarget {
    public int kind;
    public int clientId;

    public InputTarget(int kind, int clientId) {
        this.kind = kind;
        this.clientId = clientId;
    }
}
