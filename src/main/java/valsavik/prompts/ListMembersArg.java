/*
 * Holds a required path and an optional rev and maps them to and from a JSON object with the keys
 * path and rev. The constructor rejects only a null path. Serializer leaves rev out when it is
 * null, and the reader leaves it null when the key is absent, so absence round-trips. toString
 * returns the serialized JSON.
 */
package valsavik.prompts;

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
 * Arguments of a passwords download: the path of the file and, optionally, the revision to read.
 */
public class ListMembersArg {
    public final String path;
    public final String rev;

    public ListMembersArg(String path, String rev) {
        if (path == null) {
            throw new IllegalArgumentException("Required value for 'path' is null");
        }
        this.path = path;
        // rev may be null; that is how the absence of a revision is represented.
        this.rev = rev;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<ListMembersArg> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ListMembersArg value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("path");
            StoneSerializers.string().serialize(value.path, g);
            // Example: new ListMembersArg("/a", null) serializes as {"path":"/a"}, with no rev key
            // at all.
            if (value.rev != null) {
                g.writeFieldName("rev");
                StoneSerializers.string().serialize(value.rev, g);
            }
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public ListMembersArg deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // A .tag at the start would select a subtype, and this struct has none, so any tag
                // fails below.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            String path = null;
            String rev = null;
            // Keys are matched by name in any order; unknown ones are skipped and a repeated key
            // keeps its last value.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("path".equals(field)) {
                    path = StoneSerializers.string().deserialize(p);
                } else if ("rev".equals(field)) {
                    rev = StoneSerializers.string().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            // Only path is checked; a missing rev stays null.
            if (path == null) {
                throw new JsonParseException(p, "Required field \"path\" missing.");
            }
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new ListMembersArg(path, rev);
        }
    }
}
