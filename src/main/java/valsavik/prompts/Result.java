/*
 * Carries one listing page, made of its entries, a cursor string and a has_more flag, and converts
 * it to and from a Stone JSON object with the keys entries, cursor and has_more. The constructor
 * requires entries and cursor, and the getters return the same values as the public fields.
 * Serializer always writes all three keys, passing each entry through ShareFolderResult's
 * serializer, and the reader requires all three.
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
import java.util.List;

/**
 * One page of the passwords folder listing: the files changed since the last cursor, the cursor
 * to continue from, and whether more pages follow.
 */
public class Result {
    public final List<ShareFolderResult> entries;
    public final String cursor;
    public final boolean hasMore;

    public Result(List<ShareFolderResult> entries, String cursor, boolean hasMore) {
        if (entries == null) {
            throw new IllegalArgumentException("Required value for 'entries' is null");
        }
        if (cursor == null) {
            throw new IllegalArgumentException("Required value for 'cursor' is null");
        }
        // The entries list is stored as given, not copied, so the caller's later changes to it are
        // visible here.
        this.entries = entries;
        this.cursor = cursor;
        this.hasMore = hasMore;
    }

    public List<ShareFolderResult> getEntries() {
        return entries;
    }

    public String getCursor() {
        return cursor;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<Result> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(Result value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                // Skipped in collapsed mode, where the fields are written into an object the
                // caller opened.
                g.writeStartObject();
            }
            g.writeFieldName("entries");
            StoneSerializers.list(ShareFolderResult.Serializer.INSTANCE).serialize(value.entries, g);
            g.writeFieldName("cursor");
            StoneSerializers.string().serialize(value.cursor, g);
            g.writeFieldName("has_more");
            StoneSerializers.boolean_().serialize(value.hasMore, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public Result deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // A leading .tag would name a subtype of Result; none exists, so its presence is
                // an error.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            List<ShareFolderResult> entries = null;
            String cursor = null;
            // Boxed so that a missing has_more stays null and can be told apart from an explicit
            // false.
            Boolean hasMore = null;
            // Reads keys in any order and skips unknown ones; for example
            // {"cursor":"c1","has_more":false,"entries":[]} gives an empty page with cursor c1 and
            // hasMore false.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("entries".equals(field)) {
                    entries = StoneSerializers.list(ShareFolderResult.Serializer.INSTANCE).deserialize(p);
                } else if ("cursor".equals(field)) {
                    cursor = StoneSerializers.string().deserialize(p);
                } else if ("has_more".equals(field)) {
                    hasMore = StoneSerializers.boolean_().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            if (entries == null) {
                throw new JsonParseException(p, "Required field \"entries\" missing.");
            }
            if (cursor == null) {
                throw new JsonParseException(p, "Required field \"cursor\" missing.");
            }
            // Each of the three keys is required; a page lacking any of them fails here, with the
            // parser position, before the constructor is reached.
            if (hasMore == null) {
                throw new JsonParseException(p, "Required field \"has_more\" missing.");
            }
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // hasMore is unboxed here; the check above has already ruled out null.
            return new Result(entries, cursor, hasMore);
        }
    }
}
