package valsavik.holder4;

import valsavik.api.ApiContext;

/**
 * Holds one ApiContext that is fixed at construction and never reassigned.
 */
public class ServiceHolder {

    public final ApiContext store;

    public ServiceHolder(ApiContext store) {
        this.store = store;
    }
}
