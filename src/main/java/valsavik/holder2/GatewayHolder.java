package valsavik.holder2;

import valsavik.api.ApiContext;

/**
 * Wraps one ApiContext, exposed as the final field gateway.
 */
public class GatewayHolder {
    public final ApiContext gateway;

    public GatewayHolder(ApiContext gateway) {
        this.gateway = gateway;
    }
}
