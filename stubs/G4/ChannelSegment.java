/**
 * Stand-in for kotlinx.coroutines' channel segment of ChannelMarkers.SEGMENT_SIZE cells.
 */
package G4;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class ChannelSegment {
    public long id;
    final AtomicReferenceArray<Object> cells = new AtomicReferenceArray<>((int) ChannelMarkers.SEGMENT_SIZE);
    private final AtomicInteger cleaned = new AtomicInteger();
    private volatile ChannelSegment prev;
    private ChannelSegment next;

    ChannelSegment(long id, ChannelSegment prev) {
        this.id = id;
        this.prev = prev;
    }

    synchronized ChannelSegment next() {
        if (this.next == null) {
            this.next = new ChannelSegment(this.id + 1, this);
        }
        return this.next;
    }

    boolean removed() {
        return this.cleaned.get() >= this.cells.length();
    }

    // Earlier segments are done with: drop the link so they can be collected.
    public void cleanPrevious() {
        this.prev = null;
    }

    // One cell was given up; a segment with every cell given up counts as removed.
    public void onCellGivenUp() {
        this.cleaned.incrementAndGet();
    }
}
