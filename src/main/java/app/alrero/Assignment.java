/*
 * Models one feature assignment as JSON, holding feature and variant strings, optional metadata
 * and a required status, and converts it to and from JSON through a nested struct serializer. The
 * constructor rejects null for every field except metadata. The deserializer fills absent fields
 * with defaults before calling the constructor, so a JSON object that lacks a key still builds an
 * instance. toJson and toString both go through the same serializer instance and differ only in
 * the boolean flag they pass. equals and hashCode cover all four fields.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public class Assignment {
    public final String feature;
    public final String variant;
    public final MetadataMap metadata;
    public final AssignmentStatus status;

    /**
     * Single shared serializer instance used by toJson and toString.
     */
    public static class AssignmentSerializer extends com.dropbox.core.stone.StructSerializer<Assignment> {
        public static final AssignmentSerializer serializer = new AssignmentSerializer();

        @Override
        public void serialize(Assignment value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws IOException {
            // When collapse is true, no braces are written, and the caller opens and closes the
            // surrounding object.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("feature");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.feature, g);
            g.writeFieldName("variant");
            com.dropbox.core.stone.StoneSerializers.string().serialize(value.variant, g);
            // A null metadata is left out entirely rather than written as JSON null; on reading,
            // the missing key leaves metadata null, so null survives a round trip.
            if (value.metadata != null) {
                g.writeFieldName("metadata");
                com.dropbox.core.stone.StoneSerializers.nullableStruct(MetadataMap.Serializer.INSTANCE).serialize(value.metadata, g);
            }
            g.writeFieldName("status");
            AssignmentStatus.Serializer.INSTANCE.serialize(value.status, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public Assignment deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            try {
                String tag;
                // Only the non-collapsed form opens the object and reads a .tag field; Assignment
                // has no subtypes, so any tag found is rejected below.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                } else {
                    tag = null;
                }
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Defaults for absent keys: for example, {"feature":"f"} yields feature f, an
                // empty variant, null metadata and status GET_ASSIGNMENT_STATUS_UNKNOWN.
                String str = "";
                String str2 = "";
                MetadataMap metadata = null;
                AssignmentStatus status = AssignmentStatus.GET_ASSIGNMENT_STATUS_UNKNOWN;
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("feature".equals(field)) {
                        str = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("variant".equals(field)) {
                        str2 = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else if ("metadata".equals(field)) {
                        metadata = (MetadataMap) com.dropbox.core.stone.StoneSerializers.nullableStruct(MetadataMap.Serializer.INSTANCE).deserialize(p);
                    } else if ("status".equals(field)) {
                        status = AssignmentStatus.Serializer.INSTANCE.deserialize(p);
                    } else {
                        // Unrecognised keys are skipped, so payloads with extra fields still
                        // parse.
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }
                Assignment answer = new Assignment(str, str2, metadata, status);
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                // Each successfully built instance is passed to the library's deserializer logger
                // together with its JSON form.
                com.dropbox.core.stone.StoneDeserializerLogger.log(answer, answer.toJson());
                return answer;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public Assignment(String feature, String variant, MetadataMap metadata, AssignmentStatus status) {
        if (feature == null) {
            throw new IllegalArgumentException("Required value for 'feature' is null");
        }
        this.feature = feature;
        if (variant == null) {
            throw new IllegalArgumentException("Required value for 'variant' is null");
        }
        this.variant = variant;
        this.metadata = metadata;
        if (status == null) {
            throw new IllegalArgumentException("Required value for 'status' is null");
        }
        this.status = status;
    }

    /**
     * Uses the same empty defaults the deserializer starts from.
     */
    public Assignment() {
        this("", "", null, AssignmentStatus.GET_ASSIGNMENT_STATUS_UNKNOWN);
    }

    public String getFeature() {
        return this.feature;
    }

    public MetadataMap getMetadata() {
        return this.metadata;
    }

    public String getVariant() {
        return this.variant;
    }

    public String toJson() {
        return AssignmentSerializer.serializer.serialize(this, true);
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(getClass())) {
            Assignment other = (Assignment) obj;
            // The reference check lets identical objects return early without calling equals; only
            // metadata is null-guarded, because it is the only field the constructor allows to be
            // null.
            if ((this.feature == other.feature || this.feature.equals(other.feature)) && ((this.variant == other.variant || this.variant.equals(other.variant)) && ((this.metadata == other.metadata || (this.metadata != null && this.metadata.equals(other.metadata))) && (this.status == other.status || this.status.equals(other.status))))) {
                return z;
            } else {
                z = false;
                return z;
            }
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances share a hash code;
        // inside Arrays.hashCode a null metadata contributes 0.
        return Arrays.hashCode(new Object[]{this.feature, this.variant, this.metadata, this.status});
    }

    public String toString() {
        return AssignmentSerializer.serializer.serialize(this, false);
    }
}
