package app.device2;

import valsavik.api.ApiContext;

/**
 * Holds one ApiContext as reader; the reference is never reassigned.
 */
public class ReaderRef {
    public final ApiContext reader;
    public ReaderRef(ApiContext reader) {
        this.reader = reader;
    }
}
