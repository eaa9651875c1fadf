/**
 * Stand-in for kotlinx.coroutines' channel segment of e_2.b cells (obfuscated G4.k_2).
 */
package G4;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class k_2 {
    public long c;
    final AtomicReferenceArray<Object> cells = new AtomicReferenceArray<>((int) e_2.b);
    private final AtomicInteger cleaned = new AtomicInteger();
    private volatile k_2 prev;
    private k_2 next;

    k_2(long id, k_2 prev) {
        this.c = id;
        this.prev = prev;
    }

    synchronized k_2 next() {
        if (this.next == null) {
            this.next = new k_2(this.c + 1, this);
        }
        return this.next;
    }

    boolean removed() {
        return this.cleaned.get() >= this.cells.length();
    }

    // Earlier segments are done with: drop the link so they can be collected.
    public void a() {
        this.prev = null;
    }

    // One cell was given up; a segment with every cell given up counts as removed.
    public void i() {
        this.cleaned.incrementAndGet();
    }
}
