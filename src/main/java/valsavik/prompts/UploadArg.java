/*
 * Carries the path and write options for an upload and converts them to and from JSON. Callers get
 * one from builder(path) and its with methods, or from the constructor directly. Both reject a
 * null path, and a null mode becomes WriteMode.ADD, so the stored mode is never null. The
 * serializer always writes all five fields, and the deserializer fills any missing option with the
 * same defaults before calling the constructor.
 */
package valsavik.prompts;

import com.dropbox.core.v2.files.WriteMode;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;

/**
 * Arguments of a passwords upload: the path to write and how to write it. Unset options keep
 * their defaults (add mode, no rename, not muted, no overwrite).
 */
public class UploadArg {
    public final String path;
    public final WriteMode mode;
    public final boolean autorename;
    public final boolean mute;
    public final boolean overwrite;

    public UploadArg(String path, WriteMode mode, boolean autorename, boolean mute, boolean overwrite) {
        if (path == null) {
            throw new IllegalArgumentException("Required value for 'path' is null");
        }
        this.path = path;
        // Defaulting here covers two cases: the builder, whose mode stays null unless withMode is
        // called, and deserialize, when the JSON has no mode field.
        this.mode = mode == null ? WriteMode.ADD : mode;
        this.autorename = autorename;
        this.mute = mute;
        this.overwrite = overwrite;
    }

    public static Builder builder(String path) {
        return new Builder(path);
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    /**
     * Collects options on one mutable object; each with method returns the same builder so calls
     * can be chained, and build can be called more than once.
     */
    public static class Builder {
        protected final String path;
        protected WriteMode mode;
        protected boolean autorename;
        protected boolean mute;
        protected boolean overwrite;

        /**
         * Checking path here as well as in the constructor makes builder(null) fail at once
         * instead of at build.
         */
        protected Builder(String path) {
            if (path == null) {
                throw new IllegalArgumentException("Required value for 'path' is null");
            }
            this.path = path;
        }

        public Builder withMode(WriteMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder withAutoRename(Boolean autorename) {
            // A null Boolean counts as false, so withAutoRename(null) leaves autorename off
            // instead of failing on unboxing.
            this.autorename = autorename != null && autorename;
            return this;
        }

        public Builder withMute(Boolean mute) {
            this.mute = mute != null && mute;
            return this;
        }

        public Builder withOverwrite(Boolean overwrite) {
            this.overwrite = overwrite != null && overwrite;
            return this;
        }

        public UploadArg build() {
            return new UploadArg(path, mode, autorename, mute, overwrite);
        }
    }

    public static class Serializer extends StructSerializer<UploadArg> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(UploadArg value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("path");
            StoneSerializers.string().serialize(value.path, g);
            g.writeFieldName("mode");
            // mode is written without a null check, which depends on the constructor having
            // replaced a null mode.
            WriteMode.Serializer.INSTANCE.serialize(value.mode, g);
            g.writeFieldName("autorename");
            StoneSerializers.boolean_().serialize(value.autorename, g);
            g.writeFieldName("mute");
            StoneSerializers.boolean_().serialize(value.mute, g);
            g.writeFieldName("overwrite");
            StoneSerializers.boolean_().serialize(value.overwrite, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public UploadArg deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // UploadArg has no subtypes, so any .tag that is present is rejected just below.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            String path = null;
            WriteMode mode = null;
            // The options start false, so a field absent from the JSON gets the same default the
            // builder uses.
            boolean autorename = false;
            boolean mute = false;
            boolean overwrite = false;
            // The loop stops at the first token that is not a field name, normally the end of the
            // object.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("path".equals(field)) {
                    path = StoneSerializers.string().deserialize(p);
                } else if ("mode".equals(field)) {
                    mode = WriteMode.Serializer.INSTANCE.deserialize(p);
                } else if ("autorename".equals(field)) {
                    autorename = StoneSerializers.boolean_().deserialize(p);
                } else if ("mute".equals(field)) {
                    mute = StoneSerializers.boolean_().deserialize(p);
                } else if ("overwrite".equals(field)) {
                    overwrite = StoneSerializers.boolean_().deserialize(p);
                } else {
                    // Unknown fields are skipped rather than rejected.
                    StoneSerializer.skipValue(p);
                }
            }
            if (path == null) {
                throw new JsonParseException(p, "Required field \"path\" missing.");
            }
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new UploadArg(path, mode, autorename, mute, overwrite);
        }
    }
}
