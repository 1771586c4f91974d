/*
 * Holds one file's metadata and converts it to and from the JSON object form used by the Stone
 * serializers. The constructor rejects a missing name or revision but allows a null path. The
 * serializer mirrors those rules: it writes path only when path is set, and on reading it fails if
 * name, rev or size is absent. equals and hashCode compare all four fields, with path compared
 * null-safely, and toString renders the object through the same serializer.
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
import java.util.Arrays;

/**
 * Metadata of a stored passwords file: its name, path, revision and size in bytes.
 */
public class ShareFolderResult {
    public final String name;
    public final String path;
    public final String rev;
    public final long size;

    public ShareFolderResult(String name, String path, String rev, long size) {
        if (name == null) {
            throw new IllegalArgumentException("Required value for 'name' is null");
        }
        if (rev == null) {
            throw new IllegalArgumentException("Required value for 'rev' is null");
        }
        this.name = name;
        this.path = path;
        this.rev = rev;
        this.size = size;
    }

    public String getRev() {
        return rev;
    }

    @Override
    public boolean equals(Object obj) {
        // Because the exact classes are compared, an instance of a subclass is never equal to a
        // ShareFolderResult, even when all its fields match.
        if (obj == null || !obj.getClass().equals(this.getClass())) {
            return false;
        }
        ShareFolderResult other = (ShareFolderResult) obj;
        return name.equals(other.name) && (path == null ? other.path == null : path.equals(other.path))
            && rev.equals(other.rev) && size == other.size;
    }

    @Override
    public int hashCode() {
        // size is boxed into the array and a null path hashes as 0, so two objects that equals
        // treats as equal always get the same hash.
        return Arrays.hashCode(new Object[]{name, path, rev, size});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<ShareFolderResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ShareFolderResult value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("name");
            StoneSerializers.string().serialize(value.name, g);
            // A null path is left out entirely rather than written as JSON null, and deserialize
            // reads the missing field back as null.
            if (value.path != null) {
                g.writeFieldName("path");
                StoneSerializers.string().serialize(value.path, g);
            }
            g.writeFieldName("rev");
            StoneSerializers.string().serialize(value.rev, g);
            g.writeFieldName("size");
            StoneSerializers.uInt64().serialize(value.size, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public ShareFolderResult deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // This struct has no subtypes, so it takes no .tag field; if one is present, the
                // parse fails just below.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            String name = null;
            String path = null;
            String rev = null;
            // size is boxed so that a missing size stays null and can be told apart from a real
            // size of 0.
            Long size = null;
            // Reads fields in any order until the parser leaves the field list; if a field is
            // repeated, its last value is kept.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("name".equals(field)) {
                    name = StoneSerializers.string().deserialize(p);
                } else if ("path".equals(field)) {
                    path = StoneSerializers.string().deserialize(p);
                } else if ("rev".equals(field)) {
                    rev = StoneSerializers.string().deserialize(p);
                } else if ("size".equals(field)) {
                    size = StoneSerializers.uInt64().deserialize(p);
                } else {
                    // Unknown fields are skipped, so JSON that carries extra fields still parses.
                    StoneSerializer.skipValue(p);
                }
            }
            if (name == null) {
                throw new JsonParseException(p, "Required field \"name\" missing.");
            }
            if (rev == null) {
                throw new JsonParseException(p, "Required field \"rev\" missing.");
            }
            if (size == null) {
                throw new JsonParseException(p, "Required field \"size\" missing.");
            }
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new ShareFolderResult(name, path, rev, size);
        }
    }
}
