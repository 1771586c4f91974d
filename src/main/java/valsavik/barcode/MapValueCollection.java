/*
 * Live view of the values stored under one key of a MultiMapBase, backed by a collection that the
 * root's map holds for that key. Every query first calls addToDelegate to pick up a collection the
 * map gained since the view was made, and every change adjusts the root's total value count. A
 * change that empties the collection removes the key from the map, and an add to an empty
 * collection puts it back. A view with a parent forwards these map updates to the top-level view
 * and checks that the parent's collection has not been replaced.
 */
package valsavik.barcode;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class MapValueCollection extends AbstractCollection {
    public final MultiMapBase root;
    public final Object key;
    /**
     * Not final because a top-level view replaces it in addToDelegate when it is empty and the map
     * now holds a collection for the key.
     */
    public Collection collection;
    public final MapValueCollection parentCollection;
    /**
     * The parent's collection as seen at construction, compared by reference in addToDelegate to
     * detect a replaced parent.
     */
    public final Collection ancestorCollection;

    /**
     * A nested view refreshes its parent first and throws ConcurrentModificationException if the
     * parent's collection object changed. A top-level view swaps in the map's current collection
     * only while its own is empty, so a non-empty collection is never replaced.
     */
    public final void addToDelegate() {
        Collection newDelegate;
        if (this.parentCollection != null) {
            this.parentCollection.addToDelegate();
            if (this.parentCollection.collection != this.ancestorCollection) {
                throw new ConcurrentModificationException();
            }
            return;
        }
        if (this.collection.isEmpty() && (newDelegate = (Collection)MultiMapBase.getMap(this.root).get(this.key)) != null) {
            this.collection = newDelegate;
        }
    }

    /**
     * Only the top-level view touches the map; once its collection is empty the key is removed, so
     * the map keeps no empty collections.
     */
    public final void removeIfEmptyAndNotSet() {
        if (this.parentCollection != null) {
            this.parentCollection.removeIfEmptyAndNotSet();
            return;
        }
        if (this.collection.isEmpty()) {
            MultiMapBase.getMap(this.root).remove(this.key);
        }
    }

    /**
     * Registers the top-level collection under the key, called when an add makes an empty
     * collection non-empty, because an empty one may be absent from the map.
     */
    public final void putIntoMap() {
        if (this.parentCollection != null) {
            this.parentCollection.putIntoMap();
            return;
        }
        MultiMapBase.getMap(this.root).put(this.key, this.collection);
    }

    public MapValueCollection(MultiMapBase multiMap, Object object, Collection collection, MapValueCollection parent) {
        this.root = multiMap;
        this.key = object;
        this.collection = collection;
        this.parentCollection = parent;
        this.ancestorCollection = parent == null ? null : parent.collection;
    }

    @Override
    public final int size() {
        this.addToDelegate();
        return this.collection.size();
    }

    @Override
    public final String toString() {
        this.addToDelegate();
        return this.collection.toString();
    }

    @Override
    public final boolean contains(Object object) {
        this.addToDelegate();
        return this.collection.contains(object);
    }

    @Override
    public final Iterator iterator() {
        this.addToDelegate();
        return new CheckedIterator(this);
    }

    @Override
    public final boolean add(Object object) {
        this.addToDelegate();
        // Emptiness is read before adding, so the key is put into the map exactly when the first
        // element arrives.
        boolean bl = this.collection.isEmpty();
        boolean bl2 = this.collection.add(object);
        if (bl2) {
            // The total grows only when the backing collection reports a change, so a duplicate
            // rejected by a set is not counted.
            MultiMapBase.setTotalSize(this.root, MultiMapBase.getTotalSize(this.root) + 1);
            if (bl) {
                this.putIntoMap();
            }
        }
        return bl2;
    }

    @Override
    public final boolean remove(Object object) {
        this.addToDelegate();
        boolean bl = this.collection.remove(object);
        if (bl) {
            MultiMapBase.setTotalSize(this.root, MultiMapBase.getTotalSize(this.root) - 1);
            this.removeIfEmptyAndNotSet();
        }
        return bl;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        this.addToDelegate();
        return this.collection.containsAll(collection);
    }

    @Override
    public final boolean equals(Object object) {
        block2 : {
            block1 : {
                // An identical reference returns true at once; otherwise equality is delegated to
                // the refreshed backing collection.
                if (object == this) break block1;
                this.addToDelegate();
                if (!this.collection.equals(object)) break block2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        this.addToDelegate();
        return this.collection.hashCode();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // An empty argument returns false without refreshing anything or touching the counts.
        if (collection.isEmpty()) {
            return false;
        }
        // size() also refreshes the delegate. The count change is the size difference: adding {b,
        // c, d} to a set {a, b} gives size 4, so the total rises by 4 - 2 = 2.
        int n = this.size();
        boolean bl = this.collection.addAll(collection);
        if (bl) {
            int n2 = this.collection.size();
            MultiMapBase.setTotalSize(this.root, MultiMapBase.getTotalSize(this.root) + (n2 - n));
            // n == 0 means the collection was empty before this call, so the key must be placed in
            // the map.
            if (n == 0) {
                this.putIntoMap();
            }
        }
        return bl;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int n = this.size();
        boolean bl = this.collection.removeAll(collection);
        if (bl) {
            int n2 = this.collection.size();
            // n2 - n is negative here; removing two of five values adds -2 to the total.
            MultiMapBase.setTotalSize(this.root, MultiMapBase.getTotalSize(this.root) + (n2 - n));
            this.removeIfEmptyAndNotSet();
        }
        return bl;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // getClass() throws NullPointerException for a null argument before anything is changed.
        collection.getClass();
        int n = this.size();
        boolean bl = this.collection.retainAll(collection);
        if (bl) {
            int n2 = this.collection.size();
            MultiMapBase.setTotalSize(this.root, MultiMapBase.getTotalSize(this.root) + (n2 - n));
            this.removeIfEmptyAndNotSet();
        }
        return bl;
    }

    @Override
    public final void clear() {
        // size() refreshes the delegate before n is read, and clearing n values subtracts exactly
        // n from the total.
        int n = this.size();
        if (n == 0) {
            return;
        }
        this.collection.clear();
        MultiMapBase.setTotalSize(this.root, MultiMapBase.getTotalSize(this.root) - n);
        this.removeIfEmptyAndNotSet();
    }
}
