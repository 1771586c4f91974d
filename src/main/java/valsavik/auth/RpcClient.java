package valsavik.auth;

import valsavik.client.ApiContext;

/**
 * Holds the ApiContext used for requests. The reference is fixed at construction.
 */
public class RpcClient {
    
    public final ApiContext client;
    
    public RpcClient( ApiContext aApiClient )
    {
        client = aApiClient;
    }
}

/* End RpcClient.java */
