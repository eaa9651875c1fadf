/**
 * Stand-in for the Kotlin runtime's pair type (obfuscated h4.g_2).
 */
package h4;

public final class g_2 {
    public Object a;
    public Object b;

    public g_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public String toString() {
        return "(" + this.a + ", " + this.b + ")";
    }
}
