/*
 * Wraps one byte count and maps it to and from JSON as {"used_in_bytes": n}. UsageSerializer does
 * the JSON in both directions: toString gives the compact text and toJson the indented text.
 * equals and hashCode compare only the count. Any long is accepted, negative values included,
 * since neither the constructor nor the parser checks the range.
 */
package valsavik.team;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;
import java.util.Arrays;

/**
 * The space one member of a family uses, in bytes, counted against the family's quota.
 */
public class Usage {

    public final long usedInBytes;

    public Usage(long usedInBytes) {
        this.usedInBytes = usedInBytes;
    }

    public static class UsageSerializer extends StructSerializer<Usage> {
        public static final UsageSerializer INSTANCE = new UsageSerializer();

        @Override
        public void serialize(Usage value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            // The count is written as a JSON integer through the int64 serializer.
            g.writeFieldName("used_in_bytes");
            StoneSerializers.int64().serialize(value.usedInBytes, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public Usage deserialize(JsonParser p, boolean collapsed) throws IOException {
            // The count is boxed so that null can mark a field never seen. A repeated field keeps
            // its last value.
            Long usedInBytes = null;
            String subtype = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // A .tag field would name a subtype, and Usage has none, so any tag is rejected.
                subtype = CompositeSerializer.readTag(p);
            }
            if (subtype != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + subtype + "\"");
            }
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String fieldName = p.currentName();
                p.nextToken();
                if ("used_in_bytes".equals(fieldName)) {
                    usedInBytes = StoneSerializers.int64().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            if (usedInBytes == null) {
                throw new JsonParseException(p, "Required field \"used_in_bytes\" missing.");
            }
            // The value is built before the closing brace is checked, and it is logged with its
            // JSON only after the whole object has been consumed.
            Usage value = new Usage(usedInBytes);
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            StoneDeserializerLogger.log(value, value.toJson());
            return value;
        }
    }

    public String toJson() {
        return UsageSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals a plain Usage.
        if (obj == null || !obj.getClass().equals(getClass())) {
            return false;
        }
        return this.usedInBytes == ((Usage) obj).usedInBytes;
    }

    @Override
    public int hashCode() {
        // Hashes the same single value that equals compares, so equal objects get equal hash
        // codes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.usedInBytes)});
    }

    @Override
    public String toString() {
        return UsageSerializer.INSTANCE.serialize(this, false);
    }
}
