/**
 * Stand-in for kotlinx.coroutines' unlimited BufferedChannel.
 */
package G4;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class BufferedChannel {
    static final long CLOSED = 1L << 60;
    static final long CANCELLED = 1L << 61;
    public static final long COUNT = CLOSED - 1;
    public static AtomicLongFieldUpdater SENDERS = AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "senders");
    public static AtomicLongFieldUpdater RECEIVERS = AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "receivers");
    public static AtomicReferenceFieldUpdater RECEIVE_SEGMENT =
            AtomicReferenceFieldUpdater.newUpdater(BufferedChannel.class, ChannelSegment.class, "receiveSegment");
    private volatile long senders;
    private volatile long receivers;
    private volatile ChannelSegment receiveSegment;
    private ChannelSegment sendSegment;
    private volatile Throwable cause;

    /**
     * Takes no capacity, unlike the kotlinx BufferedChannel constructor, so every instance acts as
     * an unlimited channel.
     */
    public BufferedChannel() {
        this.receiveSegment = new ChannelSegment(0, null);
        this.sendSegment = this.receiveSegment;
    }

    // The producer's send: reserve the next index, then put the element in its cell.
    public void send(Object element) {
        Objects.requireNonNull(element, "element");
        while (true) {
            long state = SENDERS.get(this);
            if ((state & CLOSED) != 0) {
                // kotlinx send on a closed channel throws the close cause or
                // ClosedSendChannelException, not IllegalStateException.
                throw new IllegalStateException("Channel was closed", this.cause);
            }
            if (!SENDERS.compareAndSet(this, state, state + 1)) {
                continue;
            }
            long index = state & COUNT;
            ChannelSegment segment = sendSegment(index / ChannelMarkers.SEGMENT_SIZE);
            // A receiver that gave this cell up first makes the sender take a new index.
            if (segment != null && segment.cells.compareAndSet((int) (index % ChannelMarkers.SEGMENT_SIZE), null, element)) {
                return;
            }
        }
    }

    private synchronized ChannelSegment sendSegment(long id) {
        ChannelSegment segment = this.sendSegment;
        if (segment.id > id) {
            return null;
        }
        while (segment.id < id) {
            segment = segment.next();
        }
        this.sendSegment = segment;
        return segment;
    }

    // The first close keeps its cause; cancel also drops what is still queued.
    public synchronized void close(Throwable cause, boolean cancel) {
        // In kotlinx, close returns false once closed and cancel is a separate call; this void
        // close takes both.
        if ((SENDERS.get(this) & CLOSED) == 0) {
            this.cause = cause;
        }
        long bits = CLOSED | (cancel ? CANCELLED : 0);
        long state;
        do {
            state = SENDERS.get(this);
        } while (!SENDERS.compareAndSet(this, state, state | bits));
    }

    public boolean isClosed(long sendState, boolean forReceive) {
        if ((sendState & CLOSED) == 0) {
            return false;
        }
        return !forReceive || (sendState & CANCELLED) != 0 || RECEIVERS.get(this) >= (sendState & COUNT);
    }

    public ChannelSegment findSegmentReceive(long segmentId, ChannelSegment start) {
        ChannelSegment segment = start;
        if (segment.id > segmentId) {
            return null;
        }
        while (segment.id < segmentId) {
            segment = segment.next();
        }
        ChannelSegment current = this.receiveSegment;
        while (current.id < segment.id && !RECEIVE_SEGMENT.compareAndSet(this, current, segment)) {
            current = this.receiveSegment;
        }
        return segment.removed() ? null : segment;
    }

    public Object updateCellReceive(ChannelSegment segment, int cell, long index, J4.Symbol waiter) {
        while (true) {
            Object element = segment.cells.get(cell);
            if (element == null) {
                boolean open = index >= sendersCounter() && (SENDERS.get(this) & CLOSED) == 0;
                if (open && waiter == null) {
                    return ChannelMarkers.SUSPEND_NO_WAITER;
                }
                if (segment.cells.compareAndSet(cell, null, ChannelMarkers.FAILED)) {
                    return open ? ChannelMarkers.SUSPEND : ChannelMarkers.FAILED;
                }
            } else if (element == ChannelMarkers.FAILED) {
                return ChannelMarkers.FAILED;
            } else if (segment.cells.compareAndSet(cell, element, ChannelMarkers.FAILED)) {
                return element;
            }
        }
    }

    // An unlimited buffer never waits for expansion; the index must have been claimed by a receiver.
    public void waitExpandBufferCompletion(long index) {
        if (index >= RECEIVERS.get(this)) {
            throw new IllegalStateException("Index " + index + " was not claimed by a receiver");
        }
    }

    public long sendersCounter() {
        return SENDERS.get(this) & COUNT;
    }

    public Object closeCause() {
        return this.cause;
    }
}
