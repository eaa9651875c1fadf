/**
 * Stand-in for the Kotlin standard library's Sequence.map (obfuscated B4.j_2).
 */
package B4;

import app.purchases.sequences.SequenceMapper;
import java.util.Iterator;
import u4.l_2;

public final class j_2 {
    public static Object c(h_2 sequence, SequenceMapper mapper) {
        l_2 function = (l_2) (Object) mapper;
        return new h_2(() -> new Iterator() {
            private final Iterator source = sequence.iterator();

            @Override
            public boolean hasNext() {
                return this.source.hasNext();
            }

            @Override
            public Object next() {
                return function.g(this.source.next());
            }
        });
    }
}
