/*
 * Wraps the cursor that a continue call sends and converts it to and from a JSON object with a
 * single "cursor" field. The null check in the constructor is the only rule, and deserialize
 * enforces it again as a parse error. The shared, stateless Serializer both writes the object and
 * backs toString, so printing an argument yields its JSON form.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

/**
 * The cursor from the last list_folders or list_folders/continue call.
 */
public class ListFoldersContinueArg {
    public final String cursor;

    public ListFoldersContinueArg(String cursor) {
        if (cursor == null) {
            throw new IllegalArgumentException("Required value for 'cursor' is null");
        }
        this.cursor = cursor;
    }

    @Override
    public boolean equals(Object obj) {
        // An exact class comparison: an instance of a subclass never equals this class. The
        // non-null invariant lets cursor.equals be called directly.
        return obj != null && obj.getClass().equals(this.getClass()) && cursor.equals(((ListFoldersContinueArg) obj).cursor);
    }

    @Override
    public int hashCode() {
        // Hashes the same lone field that equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[]{cursor});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<ListFoldersContinueArg> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ListFoldersContinueArg value, JsonGenerator g, boolean collapse) throws IOException {
            // Collapse leaves out the braces so that the field can be written into an object
            // another writer has opened.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("cursor");
            StoneSerializers.string().serialize(value.cursor, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public ListFoldersContinueArg deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // In collapsed mode neither the brace nor a tag is read, so the parser must
                // already be inside the object. A tag found here names a subtype, which this class
                // lacks.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            String cursor = null;
            // Field order does not matter. Each branch reads or skips one value and stops on the
            // next name or on the closing brace; for two "cursor" fields the second wins.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("cursor".equals(field)) {
                    cursor = StoneSerializers.string().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            // For example, {"other": 1} skips the unknown field, ends with cursor still null and
            // is rejected here.
            if (cursor == null) {
                throw new JsonParseException(p, "Required field \"cursor\" missing.");
            }
            if (!collapsed) {
                // Only checked in the non-collapsed case, matching the opening check above.
                StoneSerializer.expectEndObject(p);
            }
            return new ListFoldersContinueArg(cursor);
        }
    }
}
