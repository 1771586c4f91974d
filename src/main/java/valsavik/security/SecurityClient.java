package valsavik.security;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;

import valsavik.l6.g;

public class SecurityClient {
  public final g client;

  public SecurityClient(g client) {
    this.client = client;
  }

  /**
   * Sends with the default argument, SECURITY_CHECKUP by LINK.
   */
  public void sendVerifyEmail() throws BadResponseException, DbxApiException, InvalidAccessTokenException, NetworkIOException, RetryException {
    sendVerifyEmailWithArg(new SendVerifyEmailArg());
  }

  public void sendVerifyEmailWithArg(SendVerifyEmailArg sendVerifyEmailArg) throws BadResponseException, DbxApiException, InvalidAccessTokenException, NetworkIOException, RetryException {
    try {
      // The same serializer is passed for both the result and the error, so any error body lands
      // in the catch below.
      client.n(client.g().h(), "2/security_settings/send_verify_email", sendVerifyEmailArg, false, SendVerifyEmailArg.SendVerifyEmailArgSerializer.INSTANCE, com.dropbox.core.stone.StoneSerializers.void_(), com.dropbox.core.stone.StoneSerializers.void_());
    } catch (DbxWrappedException ex) {
      // Error payloads are not typed for this route, so they are rewrapped keeping the request id
      // and user message from the wrapped exception.
      throw new DbxApiException(ex.e(), ex.f(), "Unexpected error response for \"send_verify_email\":" + ex.d());
    }
  }
}
