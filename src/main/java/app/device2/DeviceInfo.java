/*
 * Holds seven optional device and app description strings as an immutable value that is compared
 * and hashed field by field. The nested Serializer writes it as a JSON object with snake_case keys
 * and reads it back. toString and toJsonString both go through the serializer's shared INSTANCE. A
 * null field is left out of the output and an absent key deserializes to null, so a round trip
 * keeps the same values.
 */
package app.device2;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.stone.CompositeSerializer;

import java.io.IOException;
import java.util.Arrays;

public class DeviceInfo {
  public final String deviceId;
  public final String deviceName;
  public final String carrier;
  public final String clientLocale;
  public final String appVersion;
  public final String sysModel;
  public final String sysVersion;
  public DeviceInfo(
      String deviceId,
      String deviceName,
      String carrier,
      String clientLocale,
      String appVersion,
      String sysModel,
      String sysVersion) {
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.carrier = carrier;
    this.clientLocale = clientLocale;
    this.appVersion = appVersion;
    this.sysModel = sysModel;
    this.sysVersion = sysVersion;
  }
  /**
   * Every field is null, so serializing it writes only the braces, {}.
   */
  public DeviceInfo() {
    this(null, null, null, null, null, null, null);
  }

  /**
   * Renders through the shared serializer with its flag set to true; toString differs only by
   * passing false.
   */
  public String toJsonString() {
    return Serializer.INSTANCE.serialize(this, true);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (obj.getClass().equals(this.getClass())) {
      // The exact runtime class must match, so a subclass instance never equals a DeviceInfo. Each
      // field matches when both sides are the same reference, which covers both being null, or
      // when this side is non-null and equal.
      DeviceInfo other = (DeviceInfo) obj;
      return (this.deviceId == other.deviceId || (this.deviceId != null && this.deviceId.equals(other.deviceId)))
        && (this.deviceName == other.deviceName || (this.deviceName != null && this.deviceName.equals(other.deviceName)))
        && (this.carrier == other.carrier || (this.carrier != null && this.carrier.equals(other.carrier)))
        && (this.clientLocale == other.clientLocale || (this.clientLocale != null && this.clientLocale.equals(other.clientLocale)))
        && (this.appVersion == other.appVersion || (this.appVersion != null && this.appVersion.equals(other.appVersion)))
        && (this.sysModel == other.sysModel || (this.sysModel != null && this.sysModel.equals(other.sysModel)))
        && (this.sysVersion == other.sysVersion || (this.sysVersion != null && this.sysVersion.equals(other.sysVersion)));
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode treats null as 0 and mixes the seven fields in order, which agrees with
    // equals: equal objects hash alike.
    return Arrays.hashCode(new Object[] {this.deviceId, this.deviceName, this.carrier, this.clientLocale, this.appVersion, this.sysModel, this.sysVersion});
  }

  @Override
  public String toString() {
    return Serializer.INSTANCE.serialize(this, false);
  }

    /**
     * The serializer holds no state, so the single INSTANCE is shared by all callers.
     */
    public static class Serializer extends StructSerializer<DeviceInfo> {
        public static final DeviceInfo.Serializer INSTANCE = new DeviceInfo.Serializer();
        @Override
        public void serialize(DeviceInfo value, JsonGenerator g, boolean collapse) throws IOException {
            // With collapse set, no braces are written, so the fields go inside an object the
            // caller has already opened.
            if (!collapse) {
                g.writeStartObject();
            }
            // A field is written only when it is non-null. Output order is fixed: device_id,
            // device_name, carrier, client_locale, app_version, sys_model, sys_version.
            if (value.deviceId != null) {
                g.writeFieldName("device_id");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(value.deviceId, g);
            }
            if (value.deviceName != null) {
                g.writeFieldName("device_name");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(value.deviceName, g);
            }
            if (value.carrier != null) {
                g.writeFieldName("carrier");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(value.carrier, g);
            }
            if (value.clientLocale != null) {
                g.writeFieldName("client_locale");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(value.clientLocale, g);
            }
            if (value.appVersion != null) {
                g.writeFieldName("app_version");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(value.appVersion, g);
            }

            if (value.sysModel != null) {
                g.writeFieldName("sys_model");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(value.sysModel, g);
            }
            if (value.sysVersion != null) {
                g.writeFieldName("sys_version");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(value.sysVersion, g);
            }

            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public DeviceInfo deserialize(final JsonParser p, final boolean collapsed) {
            try {
                String tag = null;
                // A non-collapsed read consumes the opening brace and then any type tag the object
                // carries.
                if (!collapsed) {
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                }
                // DeviceInfo has no subtypes, so any tag is rejected; a tag can only appear in the
                // non-collapsed case.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                } else {
                    String deviceId = null;
                    String deviceName = null;
                    String carrier = null;
                    String clientLocale = null;
                    String appVersion = null;
                    String sysModel = null;
                    String sysVersion = null;
                    // Loops over field names until the parser reaches a non-field token, normally
                    // the closing brace. The loop relies on each read or skip leaving the parser
                    // on the following token. A repeated key overwrites the earlier value, and a
                    // missing key leaves null.
                    while (p.currentToken() == JsonToken.FIELD_NAME) {
                        String field = p.currentName();
                        // Moves from the key to its value before the value is read.
                        p.nextToken();
                        if ("device_id".equals(field)) {
                            deviceId = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                        } else if ("device_name".equals(field)) {
                            deviceName = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                        } else if ("carrier".equals(field)) {
                            carrier = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                        } else if ("client_locale".equals(field)) {
                            clientLocale = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                        } else if ("app_version".equals(field)) {
                            appVersion = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                        } else if ("sys_model".equals(field)) {
                            sysModel = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                        } else if ("sys_version".equals(field)) {
                            sysVersion = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                        } else {
                            // Unknown keys and their values are skipped rather than rejected.
                            StoneSerializer.skipValue(p);
                        }
                    }

                    DeviceInfo o = new DeviceInfo(deviceId, deviceName, carrier, clientLocale, appVersion, sysModel, sysVersion);
                    // Only a non-collapsed read consumes the closing brace; a collapsed read
                    // leaves it for the caller.
                    if (!collapsed) {
                        StoneSerializer.expectEndObject(p);
                    }

                    // Passes the built object and its JSON text to the deserializer logger before
                    // returning.
                    StoneDeserializerLogger.log(o, o.toJsonString());
                    return o;
                }
            } catch (Throwable thrown) {
                // Every failure, including the checked IOException and JsonParseException, is
                // rethrown unchanged. The throw keyword only satisfies the compiler, because
                // sneakyRethrow never returns.
                throw sneakyRethrow(thrown);
            }
        }

        // Rethrows any throwable, checked or not, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so it cannot fail and the original throwable
            // propagates unchanged.
            throw (T) thrown;
        }
    }
}
