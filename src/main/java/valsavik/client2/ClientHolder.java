package valsavik.client2;

import valsavik.api.ApiContext;

/**
 * Keeps the given ApiContext in a final field; null is accepted.
 */
public class ClientHolder {

    public final ApiContext transport;
    public ClientHolder(ApiContext transport) { this.transport = transport; }
}
