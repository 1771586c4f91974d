/*
 * Iterates a CompactMap by entry index. The constructor starts at firstEntryIndex. next passes the
 * current index to the subclass's elementAt and then moves on with nextEntryIndex. remove deletes
 * the key stored at the last returned index. Before doing anything else, next and remove compare
 * the map's modification count with the snapshot kept here and throw
 * ConcurrentModificationException if they differ.
 */
package valsavik.barcode;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIndexedIterator implements Iterator {
    public final CompactMap map;
    public int expectedModCount;
    public int nextIndex;
    /**
     * -1 means remove has nothing to delete: either next has not yet been called, or remove has
     * already consumed the last returned index.
     */
    public int lastReturned;

    public AbstractIndexedIterator(CompactMap compactMap, EmptyStubU token) {
        this.map = compactMap;
        this.expectedModCount = CompactMap.modCountOf(compactMap);
        this.nextIndex = compactMap.firstEntryIndex();
        this.lastReturned = -1;
    }

    /**
     * Subclasses decide what each step yields, for example a key or an entry, by building it from
     * the entry index i.
     */
    public abstract Object elementAt(int i);

    public final void checkForComodification() {
        if (CompactMap.modCountOf(this.map) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        // A negative index marks the end of iteration; nextEntryIndex returns one once the entries
        // are exhausted.
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        checkForComodification();
        // The modification check runs before the end check, so a changed map is reported even when
        // no elements remain.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.nextIndex;
        this.lastReturned = i;
        Object element = elementAt(i);
        this.nextIndex = this.map.nextEntryIndex(this.nextIndex);
        return element;
    }

    @Override
    public final void remove() {
        checkForComodification();
        StateChecks.checkState(this.lastReturned >= 0, "no calls to next() since the last call to remove()");
        this.expectedModCount += 32;
        int i = this.lastReturned;
        CompactMap target = this.map;
        target.remove(CompactMap.keyAt(target, i));
        this.nextIndex--;
        // Resetting to -1 makes a second remove without an intervening next fail in checkState.
        this.lastReturned = -1;
    }
}
