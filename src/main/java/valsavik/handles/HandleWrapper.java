package valsavik.handles;

import valsavik.api.ApiContext;

/**
 * Holds one ApiContext fixed at construction, and never checks it for null.
 */
public class HandleWrapper {
    public final ApiContext handle;

    public HandleWrapper(ApiContext apiContext) {
        this.handle = apiContext;
    }
}
