/*
 * Holds three required descriptors of a client build: a platform string and two nested values. It
 * converts them to and from JSON objects with the keys platform, build_channel and campaign. The
 * constructor is the one place that validates them, and both direct callers and the deserializer
 * go through it. As a result, a parsed platform outside the allowed set raises
 * IllegalArgumentException after parsing, not JsonParseException.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public class ClientBuildInfo {

    public final String platform;

    public final BuildChannel buildChannel;

    public final DeviceAction campaign;

    /**
     * Arguments are checked in declaration order and the first failure aborts construction, so a
     * null platform is reported even when the other two are null as well.
     */
    public ClientBuildInfo(String platform, BuildChannel buildChannel, DeviceAction campaign) {
        if (platform == null) {
            throw new IllegalArgumentException("Required value for 'platform' is null");
        }
        // Pattern.matches requires the whole string to equal one alternative, so "mac" passes
        // while "Mac" or "macos" is rejected.
        if (!java.util.regex.Pattern.matches("windows|mac|ios|android|chrome|edge|firefox|safari", platform)) {
            throw new IllegalArgumentException("String 'platform' does not match pattern");
        }
        this.platform = platform;
        if (buildChannel == null) {
            throw new IllegalArgumentException("Required value for 'buildChannel' is null");
        }
        this.buildChannel = buildChannel;
        if (campaign == null) {
            throw new IllegalArgumentException("Required value for 'campaign' is null");
        }
        this.campaign = campaign;
    }

    public String serialize() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            ClientBuildInfo other = (ClientBuildInfo) obj;
            // The exact class match above means a subclass instance never equals a plain
            // ClientBuildInfo; the fields are non-null by construction, so each equals call after
            // an identity check has a non-null receiver.
            return (this.platform == other.platform || this.platform.equals(other.platform))
                && (this.buildChannel == other.buildChannel || this.buildChannel.equals(other.buildChannel))
                && (this.campaign == other.campaign || this.campaign.equals(other.campaign));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            this.platform,
            this.buildChannel,
            this.campaign
        });
    }

    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<ClientBuildInfo>{
        public static final Serializer INSTANCE = new Serializer();

        public ClientBuildInfo deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            String platform = null;
            BuildChannel buildChannel = null;
            DeviceAction campaign = null;
            // When collapsed is true, the parser is expected to sit on the first field name, with
            // no opening brace or .tag to read here.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            // The struct has no subtypes, so any .tag in the object is an error rather than a
            // selector.
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag
                    + "\"");
            }
            // Reads field names until the closing token; unknown keys are skipped along with their
            // whole value, and a repeated key overwrites the earlier value.
            while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("platform".equals(field)) {
                    platform = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                } else if ("build_channel".equals(field)) {
                    buildChannel = BuildChannel.Serializer.INSTANCE.deserialize(p);
                } else if ("campaign".equals(field)) {
                    campaign = DeviceAction.Serializer.INSTANCE.deserialize(p);
                } else {
                    com.dropbox.core.stone.StoneSerializer.skipValue(p);
                }
            }
            // Checking after the loop lets keys arrive in any order; only the first missing field,
            // in the order platform, build_channel, campaign, is reported.
            if (platform == null) {
                throw new JsonParseException(p, "Required field \"platform\" missing.");
            }
            if (buildChannel == null) {
                throw new JsonParseException(p, "Required field \"build_channel\" missing.");
            }
            if (campaign == null) {
                throw new JsonParseException(p, "Required field \"campaign\" missing.");
            }
            ClientBuildInfo value = new ClientBuildInfo(platform, buildChannel, campaign);
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            // Logging happens only once the value is fully built and any closing brace has been
            // verified.
            com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.serialize());
            return value;
        }

        public void serialize(ClientBuildInfo value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapsed) throws IOException {
            // Collapsed output omits the braces so the three fields can be written inside an
            // object the caller has opened.
            if (!collapsed) {
                g.writeStartObject();
            }
            g.writeFieldName("platform");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.platform, g);
            g.writeFieldName("build_channel");
            BuildChannel.Serializer.INSTANCE.serialize(value.buildChannel, g);
            g.writeFieldName("campaign");
            DeviceAction.Serializer.INSTANCE.serialize(value.campaign, g);
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
