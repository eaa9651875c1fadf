/**
 * Stand-in for kotlinx.coroutines' unlimited BufferedChannel (obfuscated G4.c_2).
 */
package G4;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class c_2 {
    static final long CLOSED = 1L << 60;
    static final long CANCELLED = 1L << 61;
    static final long COUNT = CLOSED - 1;
    public static AtomicLongFieldUpdater b = AtomicLongFieldUpdater.newUpdater(c_2.class, "senders");
    public static AtomicLongFieldUpdater c = AtomicLongFieldUpdater.newUpdater(c_2.class, "receivers");
    public static AtomicReferenceFieldUpdater g =
            AtomicReferenceFieldUpdater.newUpdater(c_2.class, k_2.class, "receiveSegment");
    private volatile long senders;
    private volatile long receivers;
    private volatile k_2 receiveSegment;
    private k_2 sendSegment;
    private volatile Throwable cause;

    public c_2() {
        this.receiveSegment = new k_2(0, null);
        this.sendSegment = this.receiveSegment;
    }

    // The producer's send: reserve the next index, then put the element in its cell.
    public void s(Object element) {
        Objects.requireNonNull(element, "element");
        while (true) {
            long state = b.get(this);
            if ((state & CLOSED) != 0) {
                throw new IllegalStateException("Channel was closed", this.cause);
            }
            if (!b.compareAndSet(this, state, state + 1)) {
                continue;
            }
            long index = state & COUNT;
            k_2 segment = sendSegment(index / e_2.b);
            // A receiver that gave this cell up first makes the sender take a new index.
            if (segment != null && segment.cells.compareAndSet((int) (index % e_2.b), null, element)) {
                return;
            }
        }
    }

    private synchronized k_2 sendSegment(long id) {
        k_2 segment = this.sendSegment;
        if (segment.c > id) {
            return null;
        }
        while (segment.c < id) {
            segment = segment.next();
        }
        this.sendSegment = segment;
        return segment;
    }

    // The first close keeps its cause; cancel also drops what is still queued.
    public synchronized void f(Throwable cause, boolean cancel) {
        if ((b.get(this) & CLOSED) == 0) {
            this.cause = cause;
        }
        long bits = CLOSED | (cancel ? CANCELLED : 0);
        long state;
        do {
            state = b.get(this);
        } while (!b.compareAndSet(this, state, state | bits));
    }

    public boolean r(long sendState, boolean forReceive) {
        if ((sendState & CLOSED) == 0) {
            return false;
        }
        return !forReceive || (sendState & CANCELLED) != 0 || c.get(this) >= (sendState & COUNT);
    }

    public k_2 k(long segmentId, k_2 start) {
        k_2 segment = start;
        if (segment.c > segmentId) {
            return null;
        }
        while (segment.c < segmentId) {
            segment = segment.next();
        }
        k_2 current = this.receiveSegment;
        while (current.c < segment.c && !g.compareAndSet(this, current, segment)) {
            current = this.receiveSegment;
        }
        return segment.removed() ? null : segment;
    }

    public Object B(k_2 segment, int cell, long index, J4.v_2 waiter) {
        while (true) {
            Object element = segment.cells.get(cell);
            if (element == null) {
                boolean open = index >= p() && (b.get(this) & CLOSED) == 0;
                if (open && waiter == null) {
                    return e_2.n;
                }
                if (segment.cells.compareAndSet(cell, null, e_2.o)) {
                    return open ? e_2.m : e_2.o;
                }
            } else if (element == e_2.o) {
                return e_2.o;
            } else if (segment.cells.compareAndSet(cell, element, e_2.o)) {
                return element;
            }
        }
    }

    // An unlimited buffer never waits for expansion; the index must have been claimed by a receiver.
    public void D(long index) {
        if (index >= c.get(this)) {
            throw new IllegalStateException("Index " + index + " was not claimed by a receiver");
        }
    }

    public long p() {
        return b.get(this) & COUNT;
    }

    public Object l() {
        return this.cause;
    }
}
