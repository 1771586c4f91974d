/*
 * Calls the 2/ccpa/generate_ccpa_email_token route through a DbxRawClientV2. The call serializes a
 * CcpaEmailTokenArg, reads back a CcpaEmailToken, and turns route errors into
 * GenerateCCPAEmailTokenErrorException carrying an ErrorUnion. generateEmailToken is a shortcut
 * that sends empty strings and false.
 */
package valsavik.ccpa;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.v2.ccpa.GenerateCCPAEmailTokenErrorException;

import com.dropbox.core.v2.DbxRawClientV2;

public class CcpaEmailTokenClient {
    public final DbxRawClientV2 transport;

    public CcpaEmailTokenClient(DbxRawClientV2 transport) { this.transport = transport; }

    public CcpaEmailToken generateEmailToken() throws BadResponseException, InvalidAccessTokenException, NetworkIOException, RetryException, GenerateCCPAEmailTokenErrorException {

        CcpaEmailTokenArg arg = new CcpaEmailTokenArg("", "", false);
        return generateEmailTokenFor(arg);
    }

    public CcpaEmailToken generateEmailTokenFor(CcpaEmailTokenArg arg) throws BadResponseException, InvalidAccessTokenException, NetworkIOException, RetryException, GenerateCCPAEmailTokenErrorException {
        try {
            // Targets the API host. ErrorTagSerializer decodes the error body, which is why the
            // cast to ErrorUnion in the catch below holds.
            return this.transport.rpcStyle(this.transport.getHost().getApi(), "2/ccpa/generate_ccpa_email_token", arg, false, CcpaEmailTokenArg.CcpaEmailTokenArgSerializer.INSTANCE, CcpaEmailToken.CcpaEmailTokenSerializer.INSTANCE, ErrorUnion.ErrorTagSerializer.INSTANCE);

        } catch (DbxWrappedException e) {
            // Copies the route name, request id and user message from the wrapped exception into
            // the typed one.
            throw new GenerateCCPAEmailTokenErrorException("2/ccpa/generate_ccpa_email_token", e.getRequestId(), e.getUserMessage(), (ErrorUnion)e.getErrorValue());
        }
    }

}
