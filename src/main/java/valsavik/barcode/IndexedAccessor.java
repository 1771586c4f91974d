/*
 * Iterator over an IndexedSequence that fetches each element by position through
 * IndexedSequence.valueAt, leaving traversal to AbstractIndexedIterator.
 */
package valsavik.barcode;

public final class IndexedAccessor
        extends AbstractIndexedIterator {
    public final IndexedSequence source;

    public IndexedAccessor(IndexedSequence sequence) {
        super(sequence, null);
        this.source = sequence;
    }

    @Override
    public final Object elementAt(int index) {
        return IndexedSequence.valueAt(this.source, index);
    }
}
