/*
 * Wraps a raw API client, held in a single public final field.
 */
package valsavik.auth;

import com.dropbox.core.v2.DbxRawClientV2;

public class RpcClient {
    
    public final DbxRawClientV2 client;
    
    public RpcClient( DbxRawClientV2 aApiClient )
    {
        client = aApiClient;
    }
}

/* End RpcClient.java */
