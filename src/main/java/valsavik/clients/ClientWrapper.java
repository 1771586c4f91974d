package valsavik.clients;

import valsavik.api.ApiContext;

/**
 * Holds one ApiContext fixed at construction, and never checks it for null.
 */
public class ClientWrapper {
    public final ApiContext handle;

    public ClientWrapper(ApiContext apiContext) {
        this.handle = apiContext;
    }
}
