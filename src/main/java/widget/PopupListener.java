package widget;

/**
 * Marker interface for popup listeners; it declares no methods.
 */
public interface PopupListener {
}
