/*
 * Key-set view over a CompactMap. Membership is answered by containsKey. Iteration and removal use
 * the map's delegate when delegateOrNull returns one; otherwise iteration uses an IndexedAccessor
 * and removal uses CompactMap.removeKey.
 */
package valsavik.barcode;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends AbstractSet {

    public final CompactMap map;

    public KeySetView(CompactMap compactMap) {
        this.map = compactMap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        CompactMap target = this.map;
        Map delegate = target.delegateOrNull();
        return delegate != null ? delegate.keySet().iterator() : new IndexedAccessor(target);
    }

    @Override
    public final boolean remove(Object obj) {
        Map delegate = this.map.delegateOrNull();
        // Success is judged by removeKey returning anything other than the notFoundMarker
        // sentinel; the result is not tested against null.
        return delegate != null ? delegate.keySet().remove(obj) : CompactMap.removeKey(this.map, obj) != CompactMap.notFoundMarker();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
