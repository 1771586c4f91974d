/*
 * Holds the client description sent to the server (device details, platform name, biometrics and
 * PIN flags, build channel, and optional extension and desktop-client data) and converts it to and
 * from JSON. The constructor validates required values, and both the builder and the deserializer
 * finish by calling it, so instances from either path pass the same checks. The Serializer reads
 * fields in any order, skips unknown ones, and enforces the four required fields before
 * construction; on output it always writes required fields and writes optional ones only when
 * non-null. toJson and toString differ only in the pretty-print flag passed to the serializer.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import app.device2.DeviceInfo;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Information about the client that is reported to the server.
 */
public class ClientInfo {
    /**
     * Required; the constructor rejects null.
     */
    public final DeviceInfo deviceInfo;
    /**
     * Required; the constructor accepts only one of the eight lowercase names in its pattern.
     */
    public final String platform;
    public final boolean biometricsEnabled;
    public final boolean pinEnabled;
    /**
     * Optional; null means no channel was given, and the field is then omitted from JSON.
     */
    public final BuildChannel buildChannel;
    /**
     * Optional; may be null, but when present it holds no null items.
     */
    public final List<BrowserInfo> connectedExtensions;
    /**
     * Optional tri-state: null leaves the field out of JSON, which is distinct from false.
     */
    public final Boolean desktopClientInstalled;

    /**
     * @param deviceInfo  Information about the device. Required.
     * @param platform  The platform of the client. Required. Must have pattern
     *     {@code "windows|mac|ios|android|chrome|edge|firefox|safari"}.
     * @param biometricsEnabled  Whether biometrics is enabled. Required.
     * @param pinEnabled  Whether PIN is enabled. Required.
     * @param connectedExtensions  The connected browser extensions, or {@code null}.
     * @param desktopClientInstalled  Whether a desktop client is installed, or {@code null}.
     * @param buildChannel  A release channel of the current client build.
     */
    public ClientInfo(DeviceInfo deviceInfo, String platform, boolean biometricsEnabled, boolean
            pinEnabled, BuildChannel buildChannel, List<BrowserInfo> connectedExtensions, Boolean
            desktopClientInstalled) {
        if (deviceInfo == null) {
            throw new IllegalArgumentException("Required value for 'deviceInfo' is null");
        }
        this.deviceInfo = deviceInfo;
        if (platform == null) {
            throw new IllegalArgumentException("Required value for 'platform' is null");
        }
        // Pattern.matches requires the whole string to match one alternative, case-sensitively:
        // "mac" passes, while "macos", "Mac" or an empty string are rejected.
        if (!Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
            throw new IllegalArgumentException("String 'platform' does not match pattern");
        }
        this.platform = platform;
        this.biometricsEnabled = biometricsEnabled;
        this.pinEnabled = pinEnabled;
        // buildChannel is not checked, so null is accepted here.
        this.buildChannel = buildChannel;
        // Only the items are checked, not the list itself; an empty list is kept as is.
        if (connectedExtensions != null) {
            for (valsavik.sharing.BrowserInfo item : connectedExtensions) {
                if (item == null) {
                    throw new IllegalArgumentException("An item in list 'connectedExtensions' is " +
                            "null");
                }
            }
        }
        this.connectedExtensions = connectedExtensions;
        this.desktopClientInstalled = desktopClientInstalled;
    }

    /**
     * Returns a new builder for creating an instance of this class.
     */
    public static ClientInfoBuilder builder(DeviceInfo deviceInfo, String platform, boolean
            biometricsEnabled, boolean pinEnabled) {
        // Only the required values are taken here; the builder validates them immediately, so a
        // bad platform fails at this call rather than at build().
        return new ClientInfoBuilder(deviceInfo, platform, biometricsEnabled, pinEnabled);
    }

    /**
     * Returns a JSON string representation of this class instance.
     */
    public String toJson() {
        // true asks the serializer for pretty-printed output; toString passes false.
        return ClientInfo.Serializer.INSTANCE.serialize(this, true);
    }

    /**
     * Returns an equals comparison of this object and the object specified in the argument. Two
     * objects are equal if their class is the same and each of their fields are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj == null) {
            return false;
        }
        else if (obj.getClass().equals(getClass())) {
            ClientInfo other = (ClientInfo) obj;
            // Required fields are compared with equals directly because the constructor keeps them
            // non-null; optional fields add a null check, and two absent values compare equal
            // through the identity test. List equality is element by element, in order.
            return ((this.deviceInfo == other.deviceInfo) || this.deviceInfo.equals(other
                    .deviceInfo)) && ((this.platform == other.platform) || this.platform.equals(
                    other.platform)) && (this.biometricsEnabled == other.biometricsEnabled) &&
                    (this.pinEnabled == other.pinEnabled) && ((this.buildChannel == other
                    .buildChannel) || (this.buildChannel != null && this.buildChannel.equals(other
                    .buildChannel))) && ((this.connectedExtensions == other.connectedExtensions) ||
                    (this.connectedExtensions != null && this.connectedExtensions.equals(other
                            .connectedExtensions))) && ((this.desktopClientInstalled == other
                    .desktopClientInstalled) || (this.desktopClientInstalled != null && this
                    .desktopClientInstalled.equals(other.desktopClientInstalled)));
        }
        else {
            return false;
        }
    }

    /**
     * Returns a hash code for this object.
     */
    @Override
    public int hashCode() {
        // The boolean fields are boxed into the array, so the hash covers the same seven fields
        // that equals compares.
        return java.util.Arrays.hashCode(new Object[] {this.deviceInfo, this.platform, this
                .biometricsEnabled, this.pinEnabled, this.buildChannel, this.connectedExtensions,
                this.desktopClientInstalled});
    }

    /**
     * Returns a String representation of this object.
     */
    @Override
    public String toString() {
        return ClientInfo.Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<ClientInfo> {
        public static final ClientInfo.Serializer INSTANCE = new Serializer();

        @Override
        public ClientInfo deserialize(JsonParser p, boolean collapsed) throws IOException,
                JsonParseException {
            // Each local starts null so the checks after the loop can tell which required fields
            // never arrived; the two required booleans are boxed for the same reason.
            String tag = null;
            Boolean biometricsEnabled = null;
            Boolean pinEnabled = null;
            DeviceInfo deviceInfo = null;
            String platform = null;
            BuildChannel buildChannel = null;
            List<BrowserInfo> connectedExtensions = null;
            Boolean desktopClientInstalled = null;
            // When not collapsed, this call owns the object braces. A tag would name a subtype,
            // and this struct has none, so any tag is rejected below.
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag +
                        "\"");
            }
            else {
                // Fields may arrive in any order; the loop stops at the first token that is not a
                // field name, normally the closing brace.
                while (p.currentToken() == JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    // Advances from the field name to its value before dispatching on the name.
                    p.nextToken();
                    if ("device_info".equals(field)) {
                        deviceInfo = DeviceInfo.Serializer.INSTANCE.deserialize(p);
                    }
                    else if ("platform".equals(field)) {
                        platform = StoneSerializers.string().deserialize(p);
                    }
                    else if ("biometrics_enabled".equals(field)) {
                        biometricsEnabled = (Boolean) StoneSerializers.boolean_().deserialize(p);
                    }
                    else if ("pin_enabled".equals(field)) {
                        pinEnabled = (Boolean) StoneSerializers.boolean_().deserialize(p);
                    }
                    else if ("build_channel".equals(field)) {
                        // An explicit JSON null leaves buildChannel null, the same as omitting the
                        // field.
                        buildChannel = (BuildChannel) StoneSerializers.nullable(BuildChannel
                            .Serializer.INSTANCE).deserialize(p);
                    }
                    else if ("connected_extensions".equals(field)) {
                        connectedExtensions = (List<BrowserInfo>) StoneSerializers.nullable
                            (StoneSerializers.list(BrowserInfo.BrowserInfoSerializer.INSTANCE)).deserialize(p);
                    }
                    else if ("desktop_client_installed".equals(field)) {
                        desktopClientInstalled = StoneSerializers.nullable(StoneSerializers.boolean_
                                ()).deserialize(p);
                    }
                    else {
                        // Unknown fields are skipped, so fields added by the server do not break
                        // this parser.
                        StoneSerializer.skipValue(p);
                    }
                }

                // The checks run in a fixed order and report the first missing field; an object
                // with neither device_info nor platform reports device_info.
                if (deviceInfo == null) {
                    throw new JsonParseException(p, "Required field \"device_info\" missing.");
                }
                else if (platform == null) {
                    throw new JsonParseException(p, "Required field \"platform\" missing.");
                }
                else if (biometricsEnabled == null) {
                    throw new JsonParseException(p,
                            "Required field \"biometrics_enabled\" missing.");
                }
                else if (pinEnabled == null) {
                    throw new JsonParseException(p, "Required field \"pin_enabled\" missing.");
                }
                else {
                    // The constructor repeats validation, so a platform such as "linux" surfaces
                    // here as IllegalArgumentException rather than JsonParseException.
                    ClientInfo value = new ClientInfo(deviceInfo, platform, biometricsEnabled,
                            pinEnabled, buildChannel, connectedExtensions, desktopClientInstalled);
                    if (!collapsed) {
                        StoneSerializer.expectEndObject(p);
                    }
                    // The built value and its JSON form are passed to StoneDeserializerLogger
                    // before returning.
                    StoneDeserializerLogger.log(value, value.toJson());
                    return value;
                }
            }
        }

        @Override
        public void serialize(ClientInfo value, JsonGenerator g, boolean collapsed) throws
                IOException {
            // When collapsed, the caller writes the enclosing braces and only the fields are
            // written here.
            if (!collapsed) {
                g.writeStartObject();
            }
            g.writeFieldName("device_info");
            DeviceInfo.Serializer.INSTANCE.serialize(value.deviceInfo, g);
            g.writeFieldName("platform");
            StoneSerializers.string().serialize(value.platform, g);
            g.writeFieldName("biometrics_enabled");
            StoneSerializers.boolean_().serialize(value.biometricsEnabled, g);
            g.writeFieldName("pin_enabled");
            StoneSerializers.boolean_().serialize(value.pinEnabled, g);
            // Optional fields are omitted when null rather than written as JSON null, so the
            // nullable wrappers below receive only non-null values.
            if (value.buildChannel != null) {
                g.writeFieldName("build_channel");
                StoneSerializers.nullable(BuildChannel.Serializer.INSTANCE).serialize
                    (value.buildChannel, g);
            }
            if (value.connectedExtensions != null) {
                g.writeFieldName("connected_extensions");
                StoneSerializers.nullable(StoneSerializers.list(BrowserInfo.BrowserInfoSerializer.INSTANCE)).serialize
                        (value.connectedExtensions, g);
            }
            if (value.desktopClientInstalled != null) {
                g.writeFieldName("desktop_client_installed");
                StoneSerializers.nullable(StoneSerializers.boolean_()).serialize(value.desktopClientInstalled, g
                        );
            }
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }

    /**
     * Builder for {@link ClientInfo}.
     */
    public static class ClientInfoBuilder {
        /**
         * Required values are final and are checked in the constructor with the same rules as
         * ClientInfo.
         */
        public final DeviceInfo deviceInfo;
        public final String platform;
        public final boolean biometricsEnabled;
        public final boolean pinEnabled;
        /**
         * The optional fields are public and start null. Only buildChannel has a setter, so the
         * other two stay null unless they are assigned directly.
         */
        public BuildChannel buildChannel;
        public List<BrowserInfo> connectedExtensions;
        public Boolean desktopClientInstalled;

        public ClientInfoBuilder(DeviceInfo deviceInfo, String platform, boolean
                biometricsEnabled, boolean pinEnabled) {
            if (deviceInfo == null) {
                throw new IllegalArgumentException("Required value for 'deviceInfo' is null");
            }
            this.deviceInfo = deviceInfo;
            if (platform == null) {
                throw new IllegalArgumentException("Required value for 'platform' is null");
            }
            if (!Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
                throw new IllegalArgumentException("String 'platform' does not match pattern");
            }
            this.platform = platform;
            this.biometricsEnabled = biometricsEnabled;
            this.pinEnabled = pinEnabled;
            this.buildChannel = null;
            this.connectedExtensions = null;
            this.desktopClientInstalled = null;
        }

        /**
         * Set value for {@link ClientInfo#buildChannel}.
         *
         * <p> Optional </p>
         *
         * @param buildChannel  A release channel of the current client build.
         */
        public ClientInfoBuilder setBuildChannel(BuildChannel buildChannel) {
            // Returns this builder so calls can be chained before build().
            this.buildChannel = buildChannel;
            return this;
        }

        /**
         * Build an instance of ClientInfo configured with this builder's values
         */
        public ClientInfo build() {
            // Each call creates a new instance and re-runs validation, including the null-item
            // check on connectedExtensions.
            return new ClientInfo(this.deviceInfo, this.platform, this.biometricsEnabled, this
                    .pinEnabled, this.buildChannel, this.connectedExtensions, this
                    .desktopClientInstalled);
        }
    }
}
