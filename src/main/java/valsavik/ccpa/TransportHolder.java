package valsavik.ccpa;

import valsavik.api.ApiContext;

/**
 * Keeps the given ApiContext in a final field; null is accepted.
 */
public class TransportHolder {

    public final ApiContext transport;
    public TransportHolder(ApiContext transport) { this.transport = transport; }
}
