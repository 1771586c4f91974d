package valsavik.holder;

import valsavik.api.ApiContext;

/**
 * Wraps one ApiContext in a final field fixed at construction.
 */
public class ClientHolder {
    public final ApiContext client;

    public ClientHolder(ApiContext apiContext) {
        this.client = apiContext;
    }
}
