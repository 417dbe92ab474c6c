/*
 * Bounded priority queue of Long values ordered by comparator variant 3: until capacity is reached
 * every value is added, and after that a new value replaces the head only when it is smaller.
 */
package app.db.cursor;

import app.sort.SortComparator;

import java.util.PriorityQueue;

public final class TopKLongQueue {

    public static final SortComparator comparator =
            new SortComparator(3);

    public final PriorityQueue heap;

    public final int capacity;

    public TopKLongQueue(int capacity) {
        this.capacity = capacity;
        // PriorityQueue rejects an initial capacity below 1, so capacity must be at least 1.
        this.heap = new PriorityQueue(capacity, comparator);
    }

    public final void offer(Long value) {
        PriorityQueue h = heap;
        if (h.size() < capacity) {
            h.add(value);
            return;
        }
        Long top = (Long) h.peek();
        // Ties are rejected, e.g. with head 7, offering 7 leaves the queue unchanged.
        if (value < top) {
            h.poll();
            h.add(value);
        }
    }
}
