/*
 * Builds the auth_session.token_invalid event with an empty tag list and a false flag passed to
 * BaseEvent; setters store fields through withValue and return this for chaining.
 */
package valsavik.analytics3;

import java.util.Arrays;
import java.util.List;

import valsavik.analytics2.BaseEvent;

public class AuthSessionTokenInvalidEvent extends BaseEvent {
  public static final List<String> TAGS = Arrays.asList();

  public AuthSessionTokenInvalidEvent() {
    super("auth_session.token_invalid", TAGS, false);
  }

  public AuthSessionTokenInvalidEvent setRequestIdHeader(String mangledRequestIdHeader) {
    withValue("request_id_header", mangledRequestIdHeader);
    return this;
  }

  /**
   * Stores the enum constant's name, for example WEB; a null source throws NullPointerException at
   * toString.
   */
  public AuthSessionTokenInvalidEvent setSource(ClientSurface mangledSource) {
    withValue("source", mangledSource.toString());
    return this;
  }
}
