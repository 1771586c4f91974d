/*
 * Represents a tagged union of four cases and converts it to and from JSON. Two cases carry a
 * payload (a ListFolderContinueError or an ExperimentStatus) and two carry nothing. Instances come
 * from the of* factories or from the shared notEnrolled and other constants. Those factories go
 * through the with* helpers, and each helper returns a fresh object holding the tag and at most
 * one payload. The nested Serializer writes payload-free cases as a bare string and payload cases
 * as an object holding the tag plus one named field. It reads either shape back and maps any tag
 * it does not recognize to OTHER. Both equals and the serializer switch on Tag ordinals, so they
 * depend on the order in which Tag declares its constants.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public final class ContinueErrorUnion {

    // union valsavik.sharing.ContinueErrorUnion

    public Tag tag;
    public valsavik.prompts.ListFolderContinueError continueError;
    public ExperimentStatus deprecation;
    /**
     * Shared instances for the payload-free cases. The deserializer returns these same objects
     * instead of allocating new ones.
     */
    public static final ContinueErrorUnion notEnrolled = new ContinueErrorUnion().withTag(Tag.NOT_ENROLLED);
    public static final ContinueErrorUnion other = new ContinueErrorUnion().withTag(Tag.OTHER);

    public static ExperimentStatus getDeprecation(ContinueErrorUnion instance) {
        return instance.deprecation;
    }

    public static valsavik.prompts.ListFolderContinueError getContinueError(ContinueErrorUnion instance) {
        return instance.continueError;
    }

    /**
     * Rejecting null means a DEPRECATION instance always carries a payload, which equals and the
     * serializer read without a null check.
     */
    public static ContinueErrorUnion ofDeprecation(ExperimentStatus value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new ContinueErrorUnion().withDeprecation(Tag.DEPRECATION, value);
    }

    public static ContinueErrorUnion ofContinueError(valsavik.prompts.ListFolderContinueError value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new ContinueErrorUnion().withContinueError(Tag.LIST_FOLDER_CONTINUE_ERROR, value);
    }

    public Tag getTag() {
        return this.tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An instanceof test is enough because the class is final and cannot be subclassed.
        if (obj instanceof ContinueErrorUnion) {
            ContinueErrorUnion other = (ContinueErrorUnion)obj;
            Tag tag = this.tag;
            if (tag != other.tag) {
                return false;
            }
            // Case numbers are Tag ordinals: 0 LIST_FOLDER_CONTINUE_ERROR, 1 NOT_ENROLLED, 2
            // DEPRECATION, 3 OTHER. Reordering Tag would make these branches compare the wrong
            // payload.
            switch (tag.ordinal()) {
                case 0: {
                    valsavik.prompts.ListFolderContinueError val = this.continueError;
                    valsavik.prompts.ListFolderContinueError otherVal = other.continueError;
                    return val == otherVal || val.equals(otherVal);
                }
                // A payload-free tag has nothing further to compare, so matching tags are enough.
                case 1: {
                    return true;
                }
                case 2: {
                    ExperimentStatus val = this.deprecation;
                    ExperimentStatus otherVal = other.deprecation;
                    return val == otherVal || val.equals(otherVal);
                }
                case 3: {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Ignores the receiver and returns a new object, so calling it on a shared constant never
     * alters that constant.
     */
    public final ContinueErrorUnion withTag(Tag tag) {
        ContinueErrorUnion result = new ContinueErrorUnion();
        result.tag = tag;
        return result;
    }

    public final ContinueErrorUnion withContinueError(Tag tag, valsavik.prompts.ListFolderContinueError value) {
        ContinueErrorUnion result = new ContinueErrorUnion();
        result.tag = tag;
        result.continueError = value;
        return result;
    }

    public final ContinueErrorUnion withDeprecation(Tag tag, ExperimentStatus value) {
        ContinueErrorUnion result = new ContinueErrorUnion();
        result.tag = tag;
        result.deprecation = value;
        return result;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode accepts the null payload slots, so instances with equal tags and
        // payloads hash alike, as equals requires.
        return Arrays.hashCode(new Object[]{this.tag, this.continueError, this.deprecation});
    }

    @Override
    public String toString() {
        // Renders the JSON text through the serializer, passing false as the second argument.
        return Serializer.instance.serialize(this, false);
    }

    public static class Serializer
    extends com.dropbox.core.stone.UnionSerializer<ContinueErrorUnion> {
        public static final Serializer instance = new Serializer();

        public Serializer() {
        }

        @Override
        public void serialize(ContinueErrorUnion value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Uses the same ordinal mapping as equals, with OTHER taking the default branch. For
            // example, a DEPRECATION value becomes an object holding the tag "deprecation"
            // followed by a "deprecation" field with the serialized ExperimentStatus.
            switch (value.getTag().ordinal()) {
                case 0: {
                    g.writeStartObject();
                    writeTag("list_folder_continue_error", g);
                    g.writeFieldName("list_folder_continue_error");
                    valsavik.prompts.ListFolderContinueError.Serializer.INSTANCE.serialize(ContinueErrorUnion.getContinueError(value), g);
                    g.writeEndObject();
                    break;
                }
                case 1: {
                    g.writeString("not_enrolled");
                    break;
                }
                case 2: {
                    g.writeStartObject();
                    writeTag("deprecation", g);
                    g.writeFieldName("deprecation");
                    ExperimentStatus.Serializer.INSTANCE.serialize(ContinueErrorUnion.getDeprecation(value), g);
                    g.writeEndObject();
                    break;
                }
                default: {
                    g.writeString("other");
                }
            }
        }

        @Override
        public ContinueErrorUnion deserialize(com.fasterxml.jackson.core.JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string value carries only the tag
            if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                // Moves past the string so the parser is positioned after this value.
                p.nextToken();
                collapsed = true;
            } else {
                // In the object form the tag is read first, and a missing tag is rejected just
                // below.
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            ContinueErrorUnion value;
            // A payload case requires the field named after its tag to follow; expectField throws
            // otherwise.
            if ("list_folder_continue_error".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("list_folder_continue_error", p);
                value = ContinueErrorUnion.ofContinueError(valsavik.prompts.ListFolderContinueError.Serializer.INSTANCE.deserialize(p));
            } else if ("not_enrolled".equals(tag)) {
                value = ContinueErrorUnion.notEnrolled;
            } else if ("deprecation".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("deprecation", p);
                value = ContinueErrorUnion.ofDeprecation(ExperimentStatus.Serializer.INSTANCE.deserialize(p));
            } else {
                // Any tag not listed in Tag maps to the shared OTHER instance instead of failing
                // the parse.
                value = ContinueErrorUnion.other;
            }
            // Only the object form needs closing. Any remaining fields, such as those sent with an
            // unrecognized tag, are skipped before the closing brace is required.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.skipFields(p);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }

    /**
     * Declaration order fixes the ordinals that equals and both serializer methods switch on.
     */
    public static enum Tag {
        LIST_FOLDER_CONTINUE_ERROR,
        NOT_ENROLLED,
        DEPRECATION,
        OTHER;

        private Tag() {
        }

    }

}
