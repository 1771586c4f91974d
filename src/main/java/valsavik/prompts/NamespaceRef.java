/*
 * Holds a required namespace id and an optional existing-file key id and converts them to and from
 * JSON through a Stone struct serializer on Jackson. Reading accepts the fields in any order,
 * skips unknown ones and requires only "ns_id", then builds the value through the constructor.
 * Writing emits "ns_id" and adds the key id only when it is set. toJson and toString both reuse
 * the serializer, with pretty and compact output respectively.
 */
package valsavik.prompts;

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

/**
 * Reference to a namespace, optionally with the key id of an existing file.
 */
public class NamespaceRef {

    /**
     * The id of the namespace.
     */
    public final String nsId;

    /**
     * Optional key id of an existing file in this namespace.
     */
    public final String existingFileKeyId;

    /**
     * Reference to a namespace, optionally with the key id of an existing file.
     *
     * @param nsId The id of the namespace. Must not be {@code null}.
     * @param existingFileKeyId Optional key id of an existing file, may be {@code null}.
     */
    public NamespaceRef(String nsId, String existingFileKeyId) {
        this.existingFileKeyId = existingFileKeyId;
        if (nsId == null) {
            throw new IllegalArgumentException("Required value for 'nsId' is null");
        }
        this.nsId = nsId;
    }

    /**
     * Returns a String that represents the JSON encoding of this object.
     */
    public String toJson() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact runtime class, so subclass instances never equal this type.
        if (!obj.getClass().equals(getClass())) {
            return false;
        }
        NamespaceRef other = (NamespaceRef) obj;
        // Ids match by reference or value; the key id also matches when both sides are null.
        return (this.nsId == other.nsId || this.nsId.equals(other.nsId))
            && (this.existingFileKeyId == other.existingFileKeyId || (this.existingFileKeyId != null && this.existingFileKeyId.equals(other.existingFileKeyId)));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode tolerates the null key id, so a value without one still hashes.
        return Arrays.hashCode(new Object[] {existingFileKeyId, nsId});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<NamespaceRef> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public NamespaceRef deserialize(JsonParser p, boolean collapsed) throws IOException, JsonParseException {
            // Both start null, so a field absent from the input stays null; only the id is checked
            // afterwards.
            String nsId = null;
            String existingFileKeyId = null;
            String tag;
            // In collapsed form the caller already holds the enclosing object, so no brace or tag
            // is read.
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            else {
                tag = null;
            }
            // A ".tag" would name a subtype, and none exists, so any tag fails.
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("ns_id".equals(field)) {
                    nsId = StoneSerializers.string().deserialize(p);
                }
                else if ("existing_file_key_id".equals(field)) {
                    // A missing field and an explicit null both leave the key id null.
                    existingFileKeyId = StoneSerializers.nullable(StoneSerializers.string()).deserialize(p);
                }
                else {
                    // Unknown keys are skipped, so {"ns_id":"42","extra":1} still parses.
                    StoneSerializer.skipValue(p);
                }
            }
            // For input such as {"existing_file_key_id":"k"} the loop ends with no id, and parsing
            // fails here with a parse error rather than in the constructor.
            if (nsId == null) {
                throw new JsonParseException(p, "Required field \"ns_id\" missing.");
            }
            NamespaceRef answer = new NamespaceRef(nsId, existingFileKeyId);
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            // The result and its pretty JSON go to the deserializer logger before it is returned.
            StoneDeserializerLogger.log(answer, answer.toJson());
            return answer;
        }

        @Override
        public void serialize(NamespaceRef obj, JsonGenerator g, boolean collapsed) throws IOException {
            if (!collapsed) {
                g.writeStartObject();
            }
            g.writeFieldName("ns_id");
            StoneSerializers.string().serialize(obj.nsId, g);
            // A null key id is left out, so {"ns_id":"42"} round-trips to an equal NamespaceRef.
            if (obj.existingFileKeyId != null) {
                g.writeFieldName("existing_file_key_id");
                StoneSerializers.nullable(StoneSerializers.string()).serialize(obj.existingFileKeyId, g);
            }
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
