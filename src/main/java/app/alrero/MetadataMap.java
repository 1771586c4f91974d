/*
 * Wraps an optional string-to-string map and converts it to and from a JSON object whose one
 * optional field, "metadata", holds an object of string values. The constructor rejects null
 * values, and the Serializer builds through it after parsing. Serialize writes the field only when
 * the map is non-null, so a null map and an absent field map to each other in both directions.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Map;

public class MetadataMap {

    /**
     * Null means absent. The map is stored as passed, so later changes to it show through equals
     * and hashCode.
     */
    public final Map<String, String> metadata;

    /**
     * Only values are checked: {"a": null} throws IllegalArgumentException, and keys are not
     * inspected.
     */
    public MetadataMap(Map<String, String> metadata) {
        if (metadata != null) {
            for (String item : metadata.values()) {
                if (item == null) {
                    throw new IllegalArgumentException("An item in map 'metadata' is null");
                }
            }
        }
        this.metadata = metadata;
    }

    public MetadataMap() {
        this(null);
    }

    public Map<String, String> getMetadata() {
        return this.metadata;
    }

    public String toJson() {
        return MetadataMap.Serializer.INSTANCE.serialize((MetadataMap)this, true);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(this.getClass())) {
            MetadataMap other = (MetadataMap) obj;
            return ((this.metadata == other.metadata) || ((this.metadata != null) && (this.metadata.equals(other.metadata))));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A null map hashes to 31, and an empty map also hashes to 31 because an empty Map hashes
        // to 0. Only equals tells the two apart.
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.metadata});
    }

    @Override
    public String toString() {
        return MetadataMap.Serializer.INSTANCE.serialize((MetadataMap)this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<MetadataMap> {
        public static final MetadataMap.Serializer INSTANCE = new MetadataMap.Serializer();

        @Override
        public MetadataMap deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            MetadataMap r;
            try {
                String tag = null;
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                // This struct has no subtypes, so any tag is an error.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                /* default */ Map<String, String> metadata = null;

                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();

                    // A JSON null for metadata leaves the map null, and each value is read as a
                    // string.
                    if ("metadata".equals(field)) {
                        metadata = com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.map(com.dropbox.core.stone.StoneSerializers.string())).deserialize(p);
                    } else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }

                // Building here applies the null-value check to parsed input. Its exception
                // reaches the caller unchanged through rethrow.
                r = new MetadataMap(metadata);

                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                com.dropbox.core.stone.StoneDeserializerLogger.log(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void serialize(MetadataMap value, com.fasterxml.jackson.core.JsonGenerator dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.writeStartObject();
            }

            // A null map is left out rather than written as a JSON null.
            if (value.metadata != null) {
                dump.writeFieldName("metadata");
                com.dropbox.core.stone.StoneSerializers.nullable(com.dropbox.core.stone.StoneSerializers.map(com.dropbox.core.stone.StoneSerializers.string())).serialize(value.metadata, dump);
            }

            if (!collapsed) {
                dump.writeEndObject();
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Through an erased unchecked cast, the caught Throwable is thrown unchanged.
            throw (T) thrown;
        }
    }
}
