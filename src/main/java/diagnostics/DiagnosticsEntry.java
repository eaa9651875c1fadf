/*
 * Kinds of diagnostics report; there is only one, for unsupported product details.
 */
package diagnostics;

public enum DiagnosticsEntry {
    PRODUCT_DETAILS_NOT_SUPPORTED
}
