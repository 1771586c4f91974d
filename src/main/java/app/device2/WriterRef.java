package app.device2;

import valsavik.api.ApiContext;

/**
 * Holds one ApiContext as writer; the reference is never reassigned.
 */
public class WriterRef {
    public final ApiContext writer;
    public WriterRef(ApiContext writer) {
        this.writer = writer;
    }
}
