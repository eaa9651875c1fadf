/*
 * Empty callback type passed along with a platform view resize.
 */
package results;

public interface ResizeCallback {
}
