/**
 * Stand-in for the store billing client's purchase-flow launch params (obfuscated v0.f).
 */
package v0;

public class f {
}
