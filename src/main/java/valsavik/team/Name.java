/*
 * Holds an account holder's display name and surname as an immutable pair and converts it to and
 * from JSON. The constructor rejects null for either part. The nested Serializer's single instance
 * does all the JSON work, both for toString and for reading and writing. Writing puts display_name
 * before surname. Reading accepts the two fields in any order, skips unknown ones, and fails when
 * either one is missing.
 */
package valsavik.team;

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
 * The parts of an account holder's name.
 */
public class Name {
    public final String displayName;
    public final String lastName;

    public Name(String displayName, String lastName) {
        if (displayName == null) {
            throw new IllegalArgumentException("Required value for 'displayName' is null");
        }
        if (lastName == null) {
            throw new IllegalArgumentException("Required value for 'lastName' is null");
        }
        this.displayName = displayName;
        this.lastName = lastName;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    /**
     * The serializer keeps no state, so the one INSTANCE is shared by every caller.
     */
    public static class Serializer extends StructSerializer<Name> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(Name value, JsonGenerator g, boolean collapse) throws IOException {
            // With collapse set, the caller supplies the braces, so these two fields can be
            // written inside an object the caller already opened.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("display_name");
            StoneSerializers.string().serialize(value.displayName, g);
            // The lastName field goes out under the JSON name surname.
            g.writeFieldName("surname");
            StoneSerializers.string().serialize(value.lastName, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public Name deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // Any .tag field is refused below, because this struct has no subtypes to dispatch
                // to.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            String displayName = null;
            String lastName = null;
            // The loop stops at the first token that is not a field name, normally the closing
            // brace. A repeated field keeps its last value.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("display_name".equals(field)) {
                    displayName = StoneSerializers.string().deserialize(p);
                } else if ("surname".equals(field)) {
                    lastName = StoneSerializers.string().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            if (displayName == null) {
                throw new JsonParseException(p, "Required field \"display_name\" missing.");
            }
            if (lastName == null) {
                throw new JsonParseException(p, "Required field \"surname\" missing.");
            }
            // Only an object this method opened itself has its closing brace checked here.
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new Name(displayName, lastName);
        }
    }
}
