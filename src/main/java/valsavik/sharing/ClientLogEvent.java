/*
 * Holds one client log event as an immutable record and converts it to and from JSON through the
 * nested Serializer. The constructor enforces which fields are required and checks the shapes of
 * the build number, device id and platform. Deserialization collects fields into local variables
 * in any order and checks that every required one arrived. It then builds the object through the
 * full constructor, so parsed and hand-built events get the same validation. Serialization writes
 * the ten required fields in a fixed order, then each optional field only when it is non-null.
 * toJson and toString both go through the shared INSTANCE and differ only in the boolean flag
 * passed.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

/**
 * Struct that contains information required for logging a client log event
 *
 */
public class ClientLogEvent {

  /**
   * Client timestamp in milliseconds, read and written with the unsigned 64-bit serializer; as a
   * primitive it cannot be null, so the constructor has nothing to check for it.
   */
  public final long clientTsMsUtc;
  public final String applicationName;
  public final String buildNumber;
  public final BuildChannel buildChannel;
  public final DevEventSeverity severity;
  public final String eventType;
  public final String domain;
  public final String deviceId;
  public final String platform;
  public final String platformVersion;
  /**
   * Optional, like the six context fields and errorCode below: the constructor stores these
   * without checks, and equals, hashCode and the serializer all allow them to be null.
   */
  public final String accountId;
  public final String contextKey1;
  public final String contextVal1;
  public final String contextKey2;
  public final String contextVal2;
  public final String contextKey3;
  public final String contextVal3;
  public final String errorCode;

  /**
   * Checks run in parameter order, and the first one that fails throws IllegalArgumentException,
   * so no instance is ever built from partly valid input.
   */
  public ClientLogEvent(long clientTsMsUtc, String applicationName, String buildNumber, BuildChannel buildChannel, DevEventSeverity severity, String eventType, String domain, String deviceId, String platform, String platformVersion, String accountId, String contextKey1, String contextVal1, String contextKey2, String contextVal2, String contextKey3, String contextVal3, String errorCode) {
    this.clientTsMsUtc = clientTsMsUtc;
    this.accountId = accountId;
    if (applicationName == null) {
      throw new IllegalArgumentException("Required value for 'applicationName' is null");
    }
    this.applicationName = applicationName;
    if (buildNumber == null) {
      throw new IllegalArgumentException("Required value for 'buildNumber' is null");
    }
    // Pattern.matches must match the whole string; three numeric parts are needed, so 12.0.3
    // passes while 1.2 is rejected for having only two.
    if (!java.util.regex.Pattern.matches("(\\d|[1-9]\\d*).(\\d|[1-9]\\d*).(\\d|[1-9]\\d*)", buildNumber)) {
      throw new java.lang.IllegalArgumentException("String 'buildNumber' does not match pattern");
    }
    this.buildNumber = buildNumber;
    if (buildChannel == null) {
      throw new IllegalArgumentException("Required value for 'buildChannel' is null");
    }
    this.buildChannel = buildChannel;
    if (severity == null) {
      throw new IllegalArgumentException("Required value for 'severity' is null");
    }
    this.severity = severity;
    if (eventType == null) {
      throw new IllegalArgumentException("Required value for 'eventType' is null");
    }
    this.eventType = eventType;
    if (domain == null) {
      throw new IllegalArgumentException("Required value for 'domain' is null");
    }
    this.domain = domain;
    if (deviceId == null) {
      throw new IllegalArgumentException("Required value for 'deviceId' is null");
    }
    // Accepts the 8-4-4-4-12 hexadecimal layout in either letter case, for example
    // 123e4567-e89b-12d3-a456-426614174000; braces, missing hyphens or extra text fail.
    if (!java.util.regex.Pattern.matches("[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}", deviceId)) {
      throw new java.lang.IllegalArgumentException("String 'deviceId' does not match pattern");
    }
    this.deviceId = deviceId;
    if (platform == null) {
      throw new IllegalArgumentException("Required value for 'platform' is null");
    }
    // Only these eight exact lowercase values pass; a different case such as Android, or any
    // surrounding text, is rejected.
    if (!java.util.regex.Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
      throw new java.lang.IllegalArgumentException("String 'platform' does not match pattern");
    }
    this.platform = platform;
    if (platformVersion == null) {
      throw new IllegalArgumentException("Required value for 'platformVersion' is null");
    }
    this.platformVersion = platformVersion;
    // No checks for the optional fields: nulls and empty strings are both stored as given.
    this.contextKey1 = contextKey1;
    this.contextVal1 = contextVal1;
    this.contextKey2 = contextKey2;
    this.contextVal2 = contextVal2;
    this.contextKey3 = contextKey3;
    this.contextVal3 = contextVal3;
    this.errorCode = errorCode;
  }

  /**
   * Sets accountId, all six context fields and errorCode to null, while applying the same
   * validation to the required ones.
   */
  public ClientLogEvent(long clientTsMsUtc, String applicationName, String buildNumber, BuildChannel buildChannel, DevEventSeverity severity, String eventType, String domain, String deviceId, String platform, String platformVersion) {
    this(clientTsMsUtc, applicationName, buildNumber, buildChannel, severity, eventType, domain, deviceId, platform, platformVersion, null, null, null, null, null, null, null, null);
  }

  /**
   * Serializes this struct to a JSON-formatted string
   */
  public String toJson() {
    // Passes true where toString passes false, so the two share field content and differ only in
    // whatever the serializer does with that flag.
    return Serializer.INSTANCE.serialize(this, true);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;

    if (obj == null) {
      return false;
    }

    // Exact class comparison, so an instance of a subclass never equals a ClientLogEvent, even
    // with identical fields.
    if (obj.getClass().equals(this.getClass())) {
      ClientLogEvent other = (ClientLogEvent) obj;
      // Required fields are known to be non-null from the constructor, so they call equals
      // directly after the identity shortcut. Optional fields first check this side for null, and
      // two nulls already match through ==.
      return (this.clientTsMsUtc == other.clientTsMsUtc)
             && (this.applicationName == other.applicationName || this.applicationName.equals(other.applicationName))
             && (this.buildNumber == other.buildNumber || this.buildNumber.equals(other.buildNumber))
             && (this.buildChannel == other.buildChannel || this.buildChannel.equals(other.buildChannel))
             && (this.severity == other.severity || this.severity.equals(other.severity))
             && (this.eventType == other.eventType || this.eventType.equals(other.eventType))
             && (this.domain == other.domain || this.domain.equals(other.domain))
             && (this.deviceId == other.deviceId || this.deviceId.equals(other.deviceId))
             && (this.platform == other.platform || this.platform.equals(other.platform))
             && (this.platformVersion == other.platformVersion || this.platformVersion.equals(other.platformVersion))
             && (this.accountId == other.accountId || (this.accountId != null && this.accountId.equals(other.accountId)))
             && (this.contextKey1 == other.contextKey1 || (this.contextKey1 != null && this.contextKey1.equals(other.contextKey1)))
             && (this.contextVal1 == other.contextVal1 || (this.contextVal1 != null && this.contextVal1.equals(other.contextVal1)))
             && (this.contextKey2 == other.contextKey2 || (this.contextKey2 != null && this.contextKey2.equals(other.contextKey2)))
             && (this.contextVal2 == other.contextVal2 || (this.contextVal2 != null && this.contextVal2.equals(other.contextVal2)))
             && (this.contextKey3 == other.contextKey3 || (this.contextKey3 != null && this.contextKey3.equals(other.contextKey3)))
             && (this.contextVal3 == other.contextVal3 || (this.contextVal3 != null && this.contextVal3.equals(other.contextVal3)))
             && (this.errorCode == other.errorCode || (this.errorCode != null && this.errorCode.equals(other.errorCode)));
    }
    else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // clientTsMsUtc is boxed to a Long here. The array covers the same eighteen fields that equals
    // compares, so equal events always hash alike, with each null contributing zero.
    return Arrays.hashCode(new Object[]{clientTsMsUtc, accountId, applicationName, buildNumber, buildChannel, severity, eventType, domain, deviceId, platform, platformVersion, contextKey1, contextVal1, contextKey2, contextVal2, contextKey3, contextVal3, errorCode});
  }

  @Override
  public String toString() {
    return Serializer.INSTANCE.serialize(this, false);
  }

  /**
   * Holds no state, so the single INSTANCE can serve both toJson and toString.
   */
  public static class Serializer extends com.dropbox.core.stone.StructSerializer<ClientLogEvent> {
    public static final ClientLogEvent.Serializer INSTANCE = new ClientLogEvent.Serializer();

    @Override
    public ClientLogEvent deserialize(JsonParser jsonParser, boolean return_unknown) {
      try {
        // Locals start null so that, after the field loop, a missing required field can be told
        // apart from one that was present; the timestamp is a Long rather than a long for the same
        // reason.
        Long clientTsMsUtc = null;
        String accountId = null;
        String applicationName = null;
        String buildNumber = null;
        BuildChannel buildChannel = null;
        DevEventSeverity severity = null;
        String eventType = null;
        String domain = null;
        String deviceId = null;
        String platform = null;
        String platformVersion = null;
        String contextKey1 = null;
        String contextVal1 = null;
        String contextKey2 = null;
        String contextVal2 = null;
        String contextKey3 = null;
        String contextVal3 = null;
        String errorCode = null;
        String tag = null;
        // When return_unknown is false, this call owns the opening brace and reads an optional
        // .tag. When it is true, both steps are skipped, tag stays null, and parsing starts at the
        // current token.
        if (!return_unknown) {
          com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
          tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
        }
        // This struct has no subtypes, so any tag that was present is rejected, whatever its
        // value.
        if (tag != null) {
          throw new JsonParseException(jsonParser, "No subtype found that matches tag: \"" + tag + "\"");
        }

        // Fields are accepted in any order, and a repeated name overwrites the earlier value. The
        // loop ends at the first token that is not a field name, normally the closing brace.
        while (jsonParser.currentToken() == JsonToken.FIELD_NAME) {
          String fieldName = jsonParser.currentName();
          // Moves from the name onto its value, which the matching branch then consumes, leaving
          // the parser on the next name.
          jsonParser.nextToken();

          if ("client_ts_ms_utc".equals(fieldName)) {
            clientTsMsUtc = com.dropbox.core.stone.StoneSerializers.uInt64().deserialize(jsonParser);
          }
          else if ("account_id".equals(fieldName)) {
            // The nullable wrapper also accepts a JSON null, which leaves the local null just as
            // if the field were absent.
            accountId = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(jsonParser);
          }
          else if ("application_name".equals(fieldName)) {
            applicationName = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
          }
          else if ("build_number".equals(fieldName)) {
            buildNumber = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
          }
          else if ("build_channel".equals(fieldName)) {
            buildChannel = BuildChannel.Serializer.INSTANCE.deserialize(jsonParser);
          }
          else if ("severity".equals(fieldName)) {
            severity = DevEventSeverity.Serializer.INSTANCE.deserialize(jsonParser);
          }
          else if ("event_type".equals(fieldName)) {
            eventType = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
          }
          else if ("domain".equals(fieldName)) {
            domain = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
          }
          else if ("device_id".equals(fieldName)) {
            deviceId = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
          }
          else if ("platform".equals(fieldName)) {
            platform = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
          }
          else if ("platform_version".equals(fieldName)) {
            platformVersion = com.dropbox.core.stone.StoneSerializers.string().deserialize(jsonParser);
          }
          else if ("context_key_1".equals(fieldName)) {
            contextKey1 = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(jsonParser);
          }
          else if ("context_val_1".equals(fieldName)) {
            contextVal1 = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(jsonParser);
          }
          else if ("context_key_2".equals(fieldName)) {
            contextKey2 = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(jsonParser);
          }
          else if ("context_val_2".equals(fieldName)) {
            contextVal2 = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(jsonParser);
          }
          else if ("context_key_3".equals(fieldName)) {
            contextKey3 = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(jsonParser);
          }
          else if ("context_val_3".equals(fieldName)) {
            contextVal3 = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(jsonParser);
          }
          else if ("error_code".equals(fieldName)) {
            errorCode = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).deserialize(jsonParser);
          }
          else {
            // Unknown field names are skipped rather than rejected, so input with extra fields
            // still parses.
            com.dropbox.core.stone.StoneSerializer.skipValue(jsonParser);
          }
        }
        // Only presence is checked here. The format rules on buildNumber, deviceId and platform
        // are enforced by the constructor call below, and its IllegalArgumentException passes
        // through the catch unchanged.
        if (clientTsMsUtc == null) {
          throw new JsonParseException(jsonParser, "Required field \"client_ts_ms_utc\" missing.");
        }
        if (applicationName == null) {
          throw new JsonParseException(jsonParser, "Required field \"application_name\" missing.");
        }
        if (buildNumber == null) {
          throw new JsonParseException(jsonParser, "Required field \"build_number\" missing.");
        }
        if (buildChannel == null) {
          throw new JsonParseException(jsonParser, "Required field \"build_channel\" missing.");
        }
        if (severity == null) {
          throw new JsonParseException(jsonParser, "Required field \"severity\" missing.");
        }
        if (eventType == null) {
          throw new JsonParseException(jsonParser, "Required field \"event_type\" missing.");
        }
        if (domain == null) {
          throw new JsonParseException(jsonParser, "Required field \"domain\" missing.");
        }
        if (deviceId == null) {
          throw new JsonParseException(jsonParser, "Required field \"device_id\" missing.");
        }
        if (platform == null) {
          throw new JsonParseException(jsonParser, "Required field \"platform\" missing.");
        }
        if (platformVersion == null) {
          throw new JsonParseException(jsonParser, "Required field \"platform_version\" missing.");
        }

        // The Long clientTsMsUtc is unboxed here; this cannot throw a NullPointerException because
        // the null case was rejected above.
        ClientLogEvent value = new ClientLogEvent(clientTsMsUtc, applicationName, buildNumber, buildChannel, severity, eventType, domain, deviceId, platform, platformVersion, accountId, contextKey1, contextVal1, contextKey2, contextVal2, contextKey3, contextVal3, errorCode);

        // Mirrors the start check: the closing brace is consumed only when this call consumed the
        // opening one.
        if (!return_unknown) {
          com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
        }
        // Renders every parsed event back to JSON for the logger, so each parse costs one extra
        // toJson call.
        com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJson());
        return value;
      }
      catch (Throwable throwable) {
        // Any Throwable, including checked ones such as IOException, leaves unchanged through
        // rethrow, even though the method declares no exceptions.
        throw rethrow(throwable);
      }
    }

    @Override
    public void serialize(ClientLogEvent value, JsonGenerator out, boolean doStartTag) throws IOException {
      // When doStartTag is false, this call writes its own braces. When it is true, the caller
      // opens and closes the enclosing object, and only the fields are written here.
      if (!doStartTag) {
        out.writeStartObject();
      }
      // Required fields are written unconditionally, in this fixed order.
      out.writeFieldName("client_ts_ms_utc");
      com.dropbox.core.stone.StoneSerializers.uInt64().serialize(value.clientTsMsUtc, out);
      out.writeFieldName("application_name");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.applicationName, out);
      out.writeFieldName("build_number");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.buildNumber, out);
      out.writeFieldName("build_channel");
      BuildChannel.Serializer.INSTANCE.serialize(value.buildChannel, out);
      out.writeFieldName("severity");
      DevEventSeverity.Serializer.INSTANCE.serialize(value.severity, out);
      out.writeFieldName("event_type");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.eventType, out);
      out.writeFieldName("domain");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.domain, out);
      out.writeFieldName("device_id");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.deviceId, out);
      out.writeFieldName("platform");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.platform, out);
      out.writeFieldName("platform_version");
      com.dropbox.core.stone.StoneSerializers.string().serialize(value.platformVersion, out);
      // Each optional field is written only when non-null, so a null is omitted rather than
      // written as JSON null, and deserialize maps the absence back to null.
      if (value.accountId != null) {
        out.writeFieldName("account_id");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.accountId, out);
      }
      if (value.contextKey1 != null) {
        out.writeFieldName("context_key_1");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.contextKey1, out);
      }
      if (value.contextVal1 != null) {
        out.writeFieldName("context_val_1");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.contextVal1, out);
      }
      if (value.contextKey2 != null) {
        out.writeFieldName("context_key_2");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.contextKey2, out);
      }
      if (value.contextVal2 != null) {
        out.writeFieldName("context_val_2");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.contextVal2, out);
      }
      if (value.contextKey3 != null) {
        out.writeFieldName("context_key_3");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.contextKey3, out);
      }
      if (value.contextVal3 != null) {
        out.writeFieldName("context_val_3");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.contextVal3, out);
      }
      if (value.errorCode != null) {
        out.writeFieldName("error_code");
        com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.string()).serialize(value.errorCode, out);
      }
      if (!doStartTag) {
        out.writeEndObject();
      }
    }

    /**
     * At the call site T is inferred as RuntimeException, and after erasure the cast is unchecked,
     * so the original Throwable is thrown as is while the compiler sees only an unchecked
     * exception. The RuntimeException return type lets callers write throw rethrow(...), so their
     * method body ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw ((T) throwable);
    }
  }
}
