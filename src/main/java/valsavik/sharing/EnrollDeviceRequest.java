/*
 * Holds one device-enrollment request as immutable values and converts it to and from JSON through
 * a nested stone struct serializer. The constructor and the Builder run the same checks: no nulls,
 * a platform from a fixed list, a hyphenated hex device id and a non-empty name. As a result,
 * every instance holds valid required values, whichever way it was made. The Serializer writes
 * snake_case field names and reads them back in any order, collecting them in locals before
 * calling the constructor, so JSON input goes through the same validation. equals and hashCode
 * cover all nine fields, and toJson and toString both render through the serializer.
 */
package valsavik.sharing;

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
import java.util.regex.Pattern;

public class EnrollDeviceRequest {
    public final String devicePublicKey;
    /**
     * Stored as given with no range check, so zero or negative values pass.
     */
    public final long clientTsMsUtc;
    public final String appVersion;
    public final String platform;
    public final String platformVersion;
    public final String deviceId;
    public final String deviceName;
    /**
     * The only optional field. It may be null, in which case the serializer omits build_channel
     * entirely and equals treats two nulls as equal.
     */
    public final BuildChannel buildChannel;
    /**
     * Required here, but the Builder and the deserializer both default it to
     * PinAction.ENROLL_DEVICE when the caller gives none.
     */
    public final PinAction enrollAction;
    
    /**
     * Checks arguments in parameter order and throws IllegalArgumentException at the first
     * failure. The parameter order puts enrollAction before buildChannel, the reverse of the field
     * declarations.
     */
    public EnrollDeviceRequest(String devicePublicKey, long clientTsMsUtc, String appVersion, String platform, String platformVersion, String deviceId, String deviceName, PinAction enrollAction, BuildChannel buildChannel) {
        if (devicePublicKey == null) {
            throw new IllegalArgumentException("Required value for 'devicePublicKey' is null");
        }
        this.devicePublicKey = devicePublicKey;
        this.clientTsMsUtc = clientTsMsUtc;
        if (appVersion == null) {
            throw new IllegalArgumentException("Required value for 'appVersion' is null");
        }
        this.appVersion = appVersion;
        if (platform == null) {
            throw new IllegalArgumentException("Required value for 'platform' is null");
        }
        // Pattern.matches must match the whole string and is case sensitive, so "mac" passes while
        // "Mac" or "macos" throw.
        if (!Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
            throw new IllegalArgumentException("String 'platform' does not match pattern");
        }
        this.platform = platform;
        if (platformVersion == null) {
            throw new IllegalArgumentException("Required value for 'platformVersion' is null");
        }
        this.platformVersion = platformVersion;
        if (deviceId == null) {
            throw new IllegalArgumentException("Required value for 'deviceId' is null");
        }
        // Requires an 8-4-4-4-12 layout of hex digits joined by hyphens, for example
        // "0a1b2c3d-0000-4abc-8def-0123456789ab". Upper or lower case hex is accepted, but braces
        // or missing hyphens are rejected.
        if (!Pattern.matches("[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}", deviceId)) {
            throw new IllegalArgumentException("String 'deviceId' does not match pattern");
        }
        this.deviceId = deviceId;
        if (deviceName == null) {
            throw new IllegalArgumentException("Required value for 'deviceName' is null");
        }
        // Only the empty string is rejected; a name made of spaces has a length above zero and
        // passes.
        if (deviceName.length() < 1) {
            throw new IllegalArgumentException("String 'deviceName' is shorter than 1");
        }
        this.deviceName = deviceName;
        if (enrollAction == null) {
            throw new IllegalArgumentException("Required value for 'enrollAction' is null");
        }
        this.enrollAction = enrollAction;
        // Not checked; null means no build channel.
        this.buildChannel = buildChannel;
    }

    /**
     * Takes only the seven required values. enrollAction and buildChannel get defaults in the
     * Builder and can be changed before build().
     */
    public static EnrollDeviceRequest.Builder builder(String devicePublicKey, long clientTsMsUtc, String appVersion, String platform, String platformVersion, String deviceId, String deviceName) {
        return new Builder(devicePublicKey, clientTsMsUtc, appVersion, platform, platformVersion, deviceId, deviceName);
    }

    /**
     * Passes true as the flag to the library's string serialize, whereas toString passes false.
     * The deserializer logs parsed values in this form.
     */
    public String toJson() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (!obj.getClass().equals(this.getClass())) return false;
        EnrollDeviceRequest other = (EnrollDeviceRequest) obj;
        // Each field is compared by reference first, then with equals. Calling equals on this side
        // cannot hit null, because the constructor rejects null for every field except
        // buildChannel, which gets its own null guard.
        return (this.devicePublicKey == other.devicePublicKey || this.devicePublicKey.equals(other.devicePublicKey))
             && this.clientTsMsUtc == other.clientTsMsUtc
             && (this.appVersion == other.appVersion || this.appVersion.equals(other.appVersion))
             && (this.platform == other.platform || this.platform.equals(other.platform))
             && (this.platformVersion == other.platformVersion || this.platformVersion.equals(other.platformVersion))
             && (this.deviceId == other.deviceId || this.deviceId.equals(other.deviceId))
             && (this.deviceName == other.deviceName || this.deviceName.equals(other.deviceName))
             && (this.enrollAction == other.enrollAction || this.enrollAction.equals(other.enrollAction))
             && (this.buildChannel == other.buildChannel || (this.buildChannel != null && this.buildChannel.equals(other.buildChannel)));
    }

    @Override
    public int hashCode() {
        // Boxes clientTsMsUtc and hashes all nine fields, including a null buildChannel, so equal
        // objects give equal hashes.
        return Arrays.hashCode(new Object [] {this.devicePublicKey, this.clientTsMsUtc, this.appVersion, this.platform, this.platformVersion, this.deviceId, this.deviceName, this.enrollAction, this.buildChannel});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }


    /**
     * Holds no state, so the single INSTANCE is shared by toJson, toString and any caller needing
     * this struct form.
     */
    public static class Serializer extends StructSerializer<EnrollDeviceRequest> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(EnrollDeviceRequest value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("device_public_key");
            StoneSerializers.string().serialize(value.devicePublicKey, g);
            g.writeFieldName("client_ts_ms_utc");
            StoneSerializers.int64().serialize(value.clientTsMsUtc, g);
            g.writeFieldName("app_version");
            StoneSerializers.string().serialize(value.appVersion, g);
            g.writeFieldName("platform");
            StoneSerializers.string().serialize(value.platform, g);
            g.writeFieldName("platform_version");
            StoneSerializers.string().serialize(value.platformVersion, g);
            g.writeFieldName("device_id");
            StoneSerializers.string().serialize(value.deviceId, g);
            g.writeFieldName("device_name");
            StoneSerializers.string().serialize(value.deviceName, g);
            g.writeFieldName("enroll_action");
            PinAction.PinActionSerializer.INSTANCE.serialize(value.enrollAction, g);
            // When buildChannel is null, the field is left out rather than written as JSON null;
            // deserialize accepts either form.
            if (value.buildChannel != null) {
                g.writeFieldName("build_channel");
                StoneSerializers.nullable(BuildChannel.Serializer.INSTANCE).serialize(value.buildChannel, g);
            }
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public EnrollDeviceRequest deserialize(JsonParser p, boolean collapse) throws IOException, JsonParseException {
            String tag = null;
            if (!collapse) {
                StoneSerializer.expectStartObject(p);
                // readTag returns a .tag value if the object starts with one. This struct has no
                // subtypes, so any tag is rejected just below.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            // Pre-set so that input without enroll_action still yields a valid request.
            PinAction enrollAction = PinAction.ENROLL_DEVICE;
            String valueDevicePublicKey = null;
            // Boxed so that null can mark a missing field, while a present 0 counts as a real
            // value.
            Long valueClientTsMsUtc = null;
            String valueAppVersion = null;
            String valuePlatform = null;
            String valuePlatformVersion = null;
            String valueDeviceId = null;
            String valueDeviceName = null;
            BuildChannel valueBuildChannel = null;
            // The loop ends at the first token that is not a field name, normally END_OBJECT.
            while (p.getCurrentToken() == JsonToken.FIELD_NAME) {
                String fieldName = p.getCurrentName();
                // Moves from the field name to its value before a value reader runs; the loop
                // relies on each branch then moving past that value.
                p.nextToken();
                if ("device_public_key".equals(fieldName)) {
                    valueDevicePublicKey = StoneSerializers.string().deserialize(p);
                } else if ("client_ts_ms_utc".equals(fieldName)) {
                    valueClientTsMsUtc = StoneSerializers.int64().deserialize(p);
                } else if ("app_version".equals(fieldName)) {
                    valueAppVersion = StoneSerializers.string().deserialize(p);
                } else if ("platform".equals(fieldName)) {
                    valuePlatform = StoneSerializers.string().deserialize(p);
                } else if ("platform_version".equals(fieldName)) {
                    valuePlatformVersion = StoneSerializers.string().deserialize(p);
                } else if ("device_id".equals(fieldName)) {
                    valueDeviceId = StoneSerializers.string().deserialize(p);
                } else if ("device_name".equals(fieldName)) {
                    valueDeviceName = StoneSerializers.string().deserialize(p);
                } else if ("enroll_action".equals(fieldName)) {
                    enrollAction = PinAction.PinActionSerializer.INSTANCE.deserialize(p);
                } else if ("build_channel".equals(fieldName)) {
                    valueBuildChannel = StoneSerializers.nullable(BuildChannel.Serializer.INSTANCE).deserialize(p);
                } else {
                    // Unknown fields are consumed and ignored, so input with extra fields still
                    // parses.
                    StoneSerializer.skipValue(p);
                }
            }
            // Checked here so that a missing field gives a JsonParseException naming it, rather
            // than the constructor's IllegalArgumentException.
            if (valueDevicePublicKey == null) {
                throw new JsonParseException(p, "Required field \"device_public_key\" missing.");
            }
            if (valueClientTsMsUtc == null) {
                throw new JsonParseException(p, "Required field \"client_ts_ms_utc\" missing.");
            }
            if (valueAppVersion == null) {
                throw new JsonParseException(p, "Required field \"app_version\" missing.");
            }
            if (valuePlatform == null) {
                throw new JsonParseException(p, "Required field \"platform\" missing.");
            }
            if (valuePlatformVersion == null) {
                throw new JsonParseException(p, "Required field \"platform_version\" missing.");
            }
            if (valueDeviceId == null) {
                throw new JsonParseException(p, "Required field \"device_id\" missing.");
            }
            if (valueDeviceName == null) {
                throw new JsonParseException(p, "Required field \"device_name\" missing.");
            }
            EnrollDeviceRequest value = new EnrollDeviceRequest(valueDevicePublicKey, valueClientTsMsUtc, valueAppVersion, valuePlatform, valuePlatformVersion, valueDeviceId, valueDeviceName, enrollAction, valueBuildChannel);
            if (!collapse) {
                // Only the non-collapsed form owns the closing brace.
                StoneSerializer.expectEndObject(p);
            }
            // Logs the finished value together with its toJson text.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }

    /**
     * Fixes the seven required values at construction and leaves enrollAction and buildChannel as
     * public mutable fields with defaults.
     */
    public static class Builder {
        public final String devicePublicKey;
        public final long clientTsMsUtc;
        public final String appVersion;
        public final String platform;
        public final String platformVersion;
        public final String deviceId;
        public final String deviceName;
        public PinAction enrollAction;
        public BuildChannel buildChannel;
        
        /**
         * Repeats the constructor's checks, so bad required values fail when the Builder is
         * created rather than later at build().
         */
        public Builder(String devicePublicKey, long clientTsMsUtc, String appVersion, String platform, String platformVersion, String deviceId, String deviceName) {
            if (devicePublicKey == null) {
                throw new IllegalArgumentException("Required value for 'devicePublicKey' is null");
            }
            this.devicePublicKey = devicePublicKey;
            this.clientTsMsUtc = clientTsMsUtc;
            if (appVersion == null) {
                throw new IllegalArgumentException("Required value for 'appVersion' is null");
            }
            this.appVersion = appVersion;
            if (platform == null) {
                throw new IllegalArgumentException("Required value for 'platform' is null");
            }
            if (!Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
                throw new IllegalArgumentException("String 'platform' does not match pattern");
            }
            this.platform = platform;
            if (platformVersion == null) {
                throw new IllegalArgumentException("Required value for 'platformVersion' is null");
            }
            this.platformVersion = platformVersion;
            if (deviceId == null) {
                throw new IllegalArgumentException("Required value for 'deviceId' is null");
            }
            if (!Pattern.matches("[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}", deviceId)) {
                throw new IllegalArgumentException("String 'deviceId' does not match pattern");
            }
            this.deviceId = deviceId;
            if (deviceName == null) {
                throw new IllegalArgumentException("Required value for 'deviceName' is null");
            }
            if (deviceName.length() < 1) {
                throw new IllegalArgumentException("String 'deviceName' is shorter than 1");
            }
            this.deviceName = deviceName;
            // enrollAction is public and non-final, so a caller can overwrite it; setting it to
            // null makes build() throw.
            this.enrollAction = PinAction.ENROLL_DEVICE;
            this.buildChannel = null;
        }

        public EnrollDeviceRequest build() {
            // Runs the full validation again through the constructor, which checks enrollAction
            // for null.
            return new EnrollDeviceRequest(this.devicePublicKey, this.clientTsMsUtc, this.appVersion, this.platform, this.platformVersion, this.deviceId, this.deviceName, this.enrollAction, this.buildChannel);
        }

        /**
         * Returns this for chaining; passing null clears the channel.
         */
        public Builder withBuildChannel(BuildChannel buildChannel) {
            this.buildChannel = buildChannel;
            return this;
        }
    }
}
