/*
 * Counts the bytes written to it and throws them away, so writing some output here and then
 * calling getCount gives that output's size in bytes.
 */
package valsavik.barcode;

import java.io.OutputStream;

public final class ByteCounterStream extends OutputStream {
    public long count = 0;

    public final long getCount() {
        return this.count;
    }

    @Override
    public final void write(int value) {
        ++this.count;
    }

    @Override
    public final void write(byte[] byArray) {
        this.count += (long)byArray.length;
    }

    @Override
    public final void write(byte[] byArray, int offset, int length) {
        // Range check before counting; the last test catches int overflow, e.g. offset 5 plus
        // length Integer.MAX_VALUE wraps to a negative sum that would pass the earlier tests.
        if (offset >= 0 && offset <= byArray.length && length >= 0 && offset + length <= byArray.length && offset + length >= 0) {
            this.count += (long)length;
            return;
        }
        throw new IndexOutOfBoundsException();
    }
}
