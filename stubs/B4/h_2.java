/**
 * Stand-in for the Kotlin standard library's Sequence type (obfuscated B4.h_2).
 */
package B4;

import java.util.Iterator;

public class h_2 implements Iterable {
    private final Iterable source;

    public h_2(Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return this.source.iterator();
    }
}
