/*
 * Revokes the access token held by the raw client by making an RPC call to the 2/auth/token/revoke
 * endpoint. The call sends no argument and expects no result or error body.
 */
package valsavik.auth;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.DbxRawClientV2;
import com.dropbox.core.stone.StoneSerializers;

public class TokenRevoker {
    
    public final DbxRawClientV2 client;
    
    public TokenRevoker( DbxRawClientV2 aApiClient )
    {
        client = aApiClient;
    }
    
    public void revokeToken() throws DbxException
    {
        try {
            client.rpcStyle( client.getHost().getApi(), "2/auth/token/revoke", null, false, StoneSerializers.void_(), StoneSerializers.void_(), StoneSerializers.void_() );
            
        } 
        catch( DbxWrappedException ex )
        {
            // With a void error serializer there is no typed error to return, so the failure is
            // rethrown as a generic API exception that keeps the request id and user message.
            throw new DbxApiException(ex.getRequestId(), ex.getUserMessage(), "Unexpected error response for \"token/revoke\":" + ex.getErrorValue());
        }
    }
}

/* End TokenRevoker.java */
