/*
 * Entry-set view backed by a CompactMap. Each operation is forwarded to the map's delegate
 * whenever delegateOrNull returns one. Otherwise the view works directly on the map's own table
 * and its entry, key and value arrays, and iteration uses an EntryIterator.
 */
package valsavik.barcode;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView2 extends AbstractSet {

    public final CompactMap map;

    public EntrySetView2(CompactMap compactMap) {
        this.map = compactMap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-null delegate holds the entries in place of the arrays, so every query defers to
        // it.
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // An entry matches only when its key is present and the stored value equals the
            // entry's value under V2PlatformParams.equal. For example, with key "a" stored with
            // value 1, the entry ("a", 2) finds the index but fails the value test, so contains
            // returns false.
            int k = CompactMap.indexOf(this.map, entry.getKey());
            if (k != -1 && V2PlatformParams.equal(CompactMap.valueAt(this.map, k), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        CompactMap target = this.map;
        Map delegate = target.delegateOrNull();
        return delegate != null ? delegate.entrySet().iterator() : new EntryIterator(target);
    }

    @Override
    public final boolean remove(Object obj) {
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            CompactMap target = this.map;
            // When needsAllocArrays is true there are no arrays to search, so nothing is removed
            // and the method returns false.
            if (!target.needsAllocArrays()) {
                int mask = CompactMap.hashTableMask(target);
                Object key = entry.getKey();
                Object value = entry.getValue();
                CompactMap current = this.map;
                // Key and value must both match. HashTableOps.remove returns the index of the
                // removed slot, or -1 when nothing matched.
                int removedIndex = HashTableOps.remove(key, value, mask, CompactMap.tableOf(current), CompactMap.entriesOf(current), CompactMap.keysOf(current), CompactMap.valuesOf(current));
                if (removedIndex != -1) {
                    // The remaining steps keep the map consistent. moveLastEntry fills the freed
                    // slot, the size drops by one, and the modification count rises so that open
                    // iterators detect the change.
                    this.map.moveLastEntry(removedIndex, mask);
                    CompactMap updated = this.map;
                    CompactMap.setSize(updated, CompactMap.sizeOf(updated) - 1);
                    this.map.incrementModCount();
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
