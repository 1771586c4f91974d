/*
 * Returns its argument cast to byte[]; any other type throws ClassCastException.
 */
package valsavik.barcode;

public final class ByteArrayMapper implements valsavik.n8.g {
    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
