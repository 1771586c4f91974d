/*
 * Holds a browser's name, browser version, build version and an optional build channel as
 * immutable fields, and converts them to and from JSON through the nested BrowserInfoSerializer.
 * The constructor requires the three strings to be non-null but accepts a null buildChannel. The
 * serializer mirrors this: it omits build_channel when absent, and deserialization fails when any
 * of the three strings is missing. equals, hashCode and toString all cover the same four fields.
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

public class BrowserInfo
{
    public final String browserName;
    public final String browserVersion;
    public final String buildVersion;
    public final BuildChannel buildChannel;

    /**
     * The null checks run in field order, so the first null among browserName, browserVersion and
     * buildVersion decides the message; buildChannel is stored as given, null included.
     */
    public BrowserInfo(String browserName, String browserVersion, String buildVersion, BuildChannel buildChannel) {
        if (browserName == null) {
            throw new IllegalArgumentException("Required value for 'browserName' is null");
        }
        this.browserName = browserName;
        if (browserVersion == null) {
            throw new IllegalArgumentException("Required value for 'browserVersion' is null");
        }
        this.browserVersion = browserVersion;
        if (buildVersion == null) {
            throw new IllegalArgumentException("Required value for 'buildVersion' is null");
        }
        this.buildVersion = buildVersion;
        this.buildChannel = buildChannel;
    }

    /**
     * Differs from toString only in passing true rather than false as the serializer's second
     * argument.
     */
    public String toJson() {
        return BrowserInfoSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        else if (obj.getClass().equals(this.getClass())) {
            BrowserInfo other = (BrowserInfo) obj;
            // The three strings are non-null by construction, so equals is called on them
            // directly. buildChannel may be null, so it gets its own guard; two instances with
            // null channels match through the == test.
            return ((this.browserName == other.browserName)||(this.browserName.equals(other.browserName)))&&((this.browserVersion == other.browserVersion)||(this.browserVersion.equals(other.browserVersion)))&&((this.buildVersion == other.buildVersion)||(this.buildVersion.equals(other.buildVersion)))&&((this.buildChannel == other.buildChannel)||((this.buildChannel!= null)&&(this.buildChannel.equals(other.buildChannel))));
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode treats a null element as 0, so a missing channel hashes without error.
        return java.util.Arrays.hashCode(new Object [] {
            browserName,
            browserVersion,
            buildVersion,
            buildChannel
        }
        );
    }

    @Override
    public String toString() {
        return BrowserInfoSerializer.INSTANCE.serialize(this, false);
    }

    public static class BrowserInfoSerializer
        extends StructSerializer<BrowserInfo>
    {


        public static final BrowserInfoSerializer INSTANCE = new BrowserInfoSerializer();

        @Override
        public void serialize(BrowserInfo value, JsonGenerator g, boolean collapse) throws IOException {
            // With collapse true, the fields go into an object the caller has already opened, so
            // no braces are written here.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("browser_name");
            StoneSerializers.string().serialize(value.browserName, g);
            g.writeFieldName("browser_version");
            StoneSerializers.string().serialize(value.browserVersion, g);
            g.writeFieldName("build_version");
            StoneSerializers.string().serialize(value.buildVersion, g);
            // A null channel leaves the key out instead of writing JSON null; such a value
            // produces only the three string keys.
            if (value.buildChannel != null) {
                g.writeFieldName("build_channel");
                StoneSerializers.nullable(BuildChannel.Serializer.INSTANCE).serialize(value.buildChannel, g);
            }
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public BrowserInfo deserialize(JsonParser p, boolean collapsed) throws IOException, JsonParseException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            // A struct with no subtypes has no use for a tag, so any tag found in the object is
            // rejected.
            if (tag != null) {
                throw new JsonParseException(p, ("No subtype found that matches tag: \"" + tag)+"\"");
            }
            String f_browserName = null;
            String f_browserVersion = null;
            String f_buildVersion = null;
            BuildChannel f_buildChannel = null;
            // Runs while the current token is a field name and consumes each value in turn. Key
            // order does not matter, a repeated key keeps its last value, and unknown keys are
            // skipped rather than rejected.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("browser_name".equals(field)) {
                    f_browserName = StoneSerializers.string().deserialize(p);
                }
                else if ("browser_version".equals(field)) {
                    f_browserVersion = StoneSerializers.string().deserialize(p);
                }
                else if ("build_version".equals(field)) {
                    f_buildVersion = StoneSerializers.string().deserialize(p);
                }
                else if ("build_channel".equals(field)) {
                    f_buildChannel = StoneSerializers.nullable(BuildChannel.Serializer.INSTANCE).deserialize(p);
                }
                else {
                    StoneSerializer.skipValue(p);
                }
            }
            // Missing required fields are reported as parse errors before construction, so the
            // constructor's null checks do not fire for these three values.
            if (f_browserName == null) {
                throw new JsonParseException(p, "Required field \"browser_name\" missing.");
            }
            if (f_browserVersion == null) {
                throw new JsonParseException(p, "Required field \"browser_version\" missing.");
            }
            if (f_buildVersion == null) {
                throw new JsonParseException(p, "Required field \"build_version\" missing.");
            }
            BrowserInfo value = new BrowserInfo(f_browserName, f_browserVersion, f_buildVersion, f_buildChannel);
            // The closing brace is checked only for the non-collapsed form, where this method
            // consumed the opening brace.
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // The parsed value is handed to the deserializer logger together with its toJson form
            // before being returned.
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }

    }
}
