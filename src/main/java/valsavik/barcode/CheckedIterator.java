/*
 * Iterator over one key's values in a MapValueCollection that detects when the owner has switched
 * to a different backing collection. It remembers the collection seen at creation. Before each
 * hasNext or next it refreshes the owner and throws ConcurrentModificationException if the
 * collection reference has changed. remove also lowers the root's total count and lets the owner
 * drop a key whose collection is now empty.
 */
package valsavik.barcode;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class CheckedIterator implements Iterator {
    public final MapValueCollection parent;
    public final Collection collection;
    public final Iterator delegate;

    public CheckedIterator(MapValueCollection owner, Iterator delegate) {
        this.parent = owner;
        this.collection = owner.collection;
        this.delegate = delegate;
    }

    public final void verifyUnmodified() {
        this.parent.addToDelegate();
        // The comparison is by reference, so an owner that swapped in a new backing collection
        // invalidates this iterator even if the contents match.
        if (this.parent.collection != this.collection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        this.verifyUnmodified();
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        this.verifyUnmodified();
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        this.delegate.remove();
        MultiMapBase root = this.parent.root;
        // The multimap's total drops by one per removed value, and the owner then removes the key
        // mapping if its collection became empty.
        MultiMapBase.setTotalSize(root, MultiMapBase.getTotalSize(root) - 1);
        this.parent.removeIfEmptyAndNotSet();
    }

    public CheckedIterator(MapValueCollection owner) {
        this.parent = owner;
        this.collection = owner.collection;
        // A List gets a listIterator and any other collection a plain iterator.
        this.delegate = this.collection instanceof List ? ((List)this.collection).listIterator() : this.collection.iterator();
    }
}
