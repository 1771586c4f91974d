/*
 * Models a two-case tagged union: either DEPRECATION with an ExperimentStatus payload, or OTHER
 * with no payload, which also absorbs any tag this code does not recognize. Values come from
 * ofDeprecation or the shared OTHER_INSTANCE. equals compares the tag first and compares the
 * payload only for DEPRECATION. The nested serializer writes DEPRECATION as an object holding the
 * tag and a deprecation field, and writes OTHER as the bare string "other".
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;

/**
 * A deprecation status: either {@code DEPRECATION} carrying an {@link ExperimentStatus}, or
 * {@code OTHER}.
 */
public final class DeprecationStatus {
    /**
     * Selects the active case; equals and serialize both dispatch on it.
     */
    public DeprecationStatusTag tag;

    /**
     * Present only when the tag is {@code DEPRECATION}.
     */
    public ExperimentStatus deprecation;
    /**
     * Shared payload-free value; the deserializer returns this same instance for "other" and for
     * every unrecognized tag.
     */
    public static final DeprecationStatus OTHER_INSTANCE = new DeprecationStatus().ofTag
            (DeprecationStatusTag.OTHER);

    /**
     * Returns the deprecation value of the given status.
     */
    public static ExperimentStatus getDeprecation(DeprecationStatus value) {
        // Reads the field without checking the tag, so it yields null for an OTHER value.
        return value.deprecation;
    }

    /**
     * A tagged union constructor over {@code DEPRECATION} member.
     *
     * @param deprecation  The experiment status of the deprecation. Must not be {@code null}.
     */
    public static DeprecationStatus ofDeprecation(ExperimentStatus deprecation) {
        // Rejecting null here means any DEPRECATION value made through this factory carries a
        // payload.
        if (deprecation == null) {
            throw new IllegalArgumentException("Value is null");
        }
        else {
            return new DeprecationStatus().ofTagAndValue(DeprecationStatusTag.DEPRECATION,
                    deprecation);
        }
    }

    public DeprecationStatusTag getTag() {
        return this.tag;
    }

    /**
     * Builds a fresh instance with only the tag set; the receiver's own fields are not used.
     */
    public final DeprecationStatus ofTag(DeprecationStatusTag tag) {
        DeprecationStatus result = new DeprecationStatus();
        result.tag = tag;
        return result;
    }

    public final DeprecationStatus ofTagAndValue(DeprecationStatusTag tag, ExperimentStatus
            deprecation) {
        DeprecationStatus result = new DeprecationStatus();
        result.tag = tag;
        result.deprecation = deprecation;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj == null) {
            return false;
        }
        else if (obj instanceof DeprecationStatus) {
            DeprecationStatus other = (DeprecationStatus) obj;
            // Differing tags settle inequality before any payload is read.
            if (this.tag != other.tag) {
                return false;
            }
            else {
                switch (this.tag) {
                    case DEPRECATION:
                        return (this.deprecation == other.deprecation) || this.deprecation.equals
                                (other.deprecation);
                    // OTHER carries no payload, so matching tags are enough.
                    case OTHER:
                        return true;
                    default:
                        return false;
                }
            }
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For OTHER the payload slot is null, and only the tag contributes.
        return java.util.Arrays.hashCode(new Object[] {this.tag, this.deprecation});
    }

    @Override
    public String toString() {
        return DeprecationStatus.Serializer.INSTANCE.serialize(this, false);
    }

    public static enum DeprecationStatusTag {
        DEPRECATION,
        OTHER; // *catch_all

        DeprecationStatusTag() {
        }
    }

    public static class Serializer extends UnionSerializer<DeprecationStatus> {
        public static final DeprecationStatus.Serializer INSTANCE = new DeprecationStatus
                .Serializer();

        @Override
        public void serialize(DeprecationStatus value, JsonGenerator g) throws IOException {
            switch (value.getTag()) {
                case DEPRECATION:
                    // Writes an object containing the tag followed by a deprecation field that
                    // holds the payload.
                    g.writeStartObject();
                    writeTag("deprecation", g);
                    g.writeFieldName("deprecation");
                    ExperimentStatus.Serializer.INSTANCE.serialize(DeprecationStatus
                            .getDeprecation(value), g);
                    g.writeEndObject();
                    break;
                // OTHER takes this branch and is written in the collapsed string form.
                default:
                    g.writeString("other");
                    break;
            }

        }

        @Override
        public DeprecationStatus deserialize(JsonParser p) throws IOException,
                JsonParseException {
            boolean collapsed = false;
            String tag;
            if (p.currentToken() == JsonToken.VALUE_STRING) {
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
                collapsed = true;
            }
            else {
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }

            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            else {
                DeprecationStatus value;
                if ("deprecation".equals(tag)) {
                    // The payload must be the field immediately after the tag, and ofDeprecation
                    // rejects a null result.
                    StoneSerializer.expectField("deprecation", p);
                    value = DeprecationStatus.ofDeprecation(ExperimentStatus.Serializer.INSTANCE
                            .deserialize(p));
                }
                else {
                    // Any other tag, known or not, maps to the shared value; for example, a tag of
                    // "retired" yields OTHER_INSTANCE.
                    value = DeprecationStatus.OTHER_INSTANCE;
                }

                // In object form, trailing fields are discarded before the closing brace is
                // consumed.
                if (!collapsed) {
                    StoneSerializer.skipFields(p);
                    StoneSerializer.expectEndObject(p);
                }

                return value;
            }
        }
    }
}
