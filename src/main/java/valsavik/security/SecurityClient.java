/*
 * Calls the 2/security_settings/send_verify_email RPC route on the API host of a Dropbox raw
 * client. The no-argument method sends SendVerifyEmailArg's defaults. The other method sends an
 * argument that the caller builds, serialized by its nested serializer, and expects no result and
 * no typed error body.
 */
package valsavik.security;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;

import com.dropbox.core.v2.DbxRawClientV2;

public class SecurityClient {
  public final DbxRawClientV2 client;

  public SecurityClient(DbxRawClientV2 client) {
    this.client = client;
  }

  public void sendVerifyEmail() throws BadResponseException, DbxApiException, InvalidAccessTokenException, NetworkIOException, RetryException {
    // Equivalent to passing SECURITY_CHECKUP and LINK explicitly.
    sendVerifyEmailWithArg(new SendVerifyEmailArg());
  }

  public void sendVerifyEmailWithArg(SendVerifyEmailArg sendVerifyEmailArg) throws BadResponseException, DbxApiException, InvalidAccessTokenException, NetworkIOException, RetryException {
    try {
      // The result and error serializers are both void, so a successful call returns nothing.
      client.rpcStyle(client.getHost().getApi(), "2/security_settings/send_verify_email", sendVerifyEmailArg, false, SendVerifyEmailArg.SendVerifyEmailArgSerializer.INSTANCE, com.dropbox.core.stone.StoneSerializers.void_(), com.dropbox.core.stone.StoneSerializers.void_());
    } catch (DbxWrappedException ex) {
      // A route error arrives wrapped. It is rethrown as a DbxApiException that keeps the request
      // id and user message and adds the error value to the text.
      throw new DbxApiException(ex.getRequestId(), ex.getUserMessage(), "Unexpected error response for \"send_verify_email\":" + ex.getErrorValue());
    }
  }
}
