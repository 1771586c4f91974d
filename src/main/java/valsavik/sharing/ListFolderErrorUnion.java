/*
 * Represents a tagged union of five cases and converts it to and from JSON. One case carries a
 * ListFolderError, one carries an ExperimentStatus, and three carry nothing. Payload cases are
 * built with the of* factories, which refuse null. Payload-free cases use the shared
 * missingPathRoot, notEnrolled and other constants. Each with* helper returns a new object, so the
 * constants are never changed in place. The nested Serializer writes payload-free cases as bare
 * strings and payload cases as an object with a tag and one named field. It reads both shapes
 * back, and an unrecognized tag becomes OTHER. Tag declaration order drives the switches in equals
 * and serialize.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public final class ListFolderErrorUnion {

    // union valsavik.sharing.ListFolderErrorUnion

    public Tag tag;
    public valsavik.prompts.ListFolderError listFolderError;
    public ExperimentStatus deprecation;
    /**
     * These three shared objects are what the deserializer returns for their tags, so repeated
     * parses of those tags yield the identical instance.
     */
    public static final ListFolderErrorUnion missingPathRoot = new ListFolderErrorUnion().withTag(Tag.MISSING_PATH_ROOT);
    public static final ListFolderErrorUnion notEnrolled = new ListFolderErrorUnion().withTag(Tag.NOT_ENROLLED);
    public static final ListFolderErrorUnion other = new ListFolderErrorUnion().withTag(Tag.OTHER);

    public static ExperimentStatus getDeprecation(ListFolderErrorUnion instance) {
        return instance.deprecation;
    }

    public static valsavik.prompts.ListFolderError getListFolderError(ListFolderErrorUnion instance) {
        return instance.listFolderError;
    }

    /**
     * Rejecting null lets equals and the serializer read the DEPRECATION payload without a null
     * check.
     */
    public static ListFolderErrorUnion ofDeprecation(ExperimentStatus value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new ListFolderErrorUnion().withDeprecation(Tag.DEPRECATION, value);
    }

    public static ListFolderErrorUnion ofListFolderError(valsavik.prompts.ListFolderError value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new ListFolderErrorUnion().withListFolderError(Tag.LIST_FOLDER_ERROR, value);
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
        // An instanceof test suffices because the class is final.
        if (obj instanceof ListFolderErrorUnion) {
            ListFolderErrorUnion other = (ListFolderErrorUnion)obj;
            Tag tag = this.tag;
            if (tag != other.tag) {
                return false;
            }
            // Ordinals are 0 LIST_FOLDER_ERROR, 1 MISSING_PATH_ROOT, 2 NOT_ENROLLED, 3
            // DEPRECATION, 4 OTHER. Inserting a Tag constant shifts these numbers and misroutes
            // the comparison.
            switch (tag.ordinal()) {
                case 0: {
                    valsavik.prompts.ListFolderError val = this.listFolderError;
                    valsavik.prompts.ListFolderError otherVal = other.listFolderError;
                    return val == otherVal || val.equals(otherVal);
                }
                // The payload-free tags, including OTHER below, are equal once the tags match.
                case 1:
                case 2: {
                    return true;
                }
                case 3: {
                    ExperimentStatus val = this.deprecation;
                    ExperimentStatus otherVal = other.deprecation;
                    return val == otherVal || val.equals(otherVal);
                }
                case 4: {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Does not use or modify the receiver; it always allocates a fresh instance.
     */
    public final ListFolderErrorUnion withTag(Tag tag) {
        ListFolderErrorUnion result = new ListFolderErrorUnion();
        result.tag = tag;
        return result;
    }

    public final ListFolderErrorUnion withListFolderError(Tag tag, valsavik.prompts.ListFolderError value) {
        ListFolderErrorUnion result = new ListFolderErrorUnion();
        result.tag = tag;
        result.listFolderError = value;
        return result;
    }

    public final ListFolderErrorUnion withDeprecation(Tag tag, ExperimentStatus value) {
        ListFolderErrorUnion result = new ListFolderErrorUnion();
        result.tag = tag;
        result.deprecation = value;
        return result;
    }

    @Override
    public int hashCode() {
        // Equal instances share a tag and payloads, so they produce equal hashes; the null slots
        // of unused payloads are accepted by Arrays.hashCode.
        return Arrays.hashCode(new Object[]{this.tag, this.listFolderError, this.deprecation});
    }

    @Override
    public String toString() {
        return Serializer.instance.serialize(this, false);
    }

    public static class Serializer
    extends com.dropbox.core.stone.UnionSerializer<ListFolderErrorUnion> {
        public static final Serializer instance = new Serializer();

        public Serializer() {
        }

        @Override
        public void serialize(ListFolderErrorUnion value, com.fasterxml.jackson.core.JsonGenerator g) throws IOException {
            // Follows the same ordinal layout as equals, with OTHER in the default branch. For
            // example, MISSING_PATH_ROOT is written as the bare string "missing_path_root", with
            // no enclosing object.
            switch (value.getTag().ordinal()) {
                case 0: {
                    g.writeStartObject();
                    writeTag("list_folder_error", g);
                    g.writeFieldName("list_folder_error");
                    valsavik.prompts.ListFolderError.Serializer.INSTANCE.serialize(ListFolderErrorUnion.getListFolderError(value), g);
                    g.writeEndObject();
                    break;
                }
                case 1: {
                    g.writeString("missing_path_root");
                    break;
                }
                case 2: {
                    g.writeString("not_enrolled");
                    break;
                }
                case 3: {
                    g.writeStartObject();
                    writeTag("deprecation", g);
                    g.writeFieldName("deprecation");
                    ExperimentStatus.Serializer.INSTANCE.serialize(ListFolderErrorUnion.getDeprecation(value), g);
                    g.writeEndObject();
                    break;
                }
                default: {
                    g.writeString("other");
                }
            }
        }

        @Override
        public ListFolderErrorUnion deserialize(com.fasterxml.jackson.core.JsonParser p) throws IOException {
            String tag;
            boolean collapsed;
            // A bare string value carries only the tag
            if (p.currentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_STRING) {
                tag = com.dropbox.core.stone.StoneSerializer.getStringValue(p);
                // Consumes the string token so the caller's parser is positioned after this value.
                p.nextToken();
                collapsed = true;
            } else {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                // An object must start here, and its tag is read first; an absent tag is rejected
                // below.
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                collapsed = false;
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            ListFolderErrorUnion value;
            // Payload cases demand that the next field carries the tag's own name before the
            // payload reader runs.
            if ("list_folder_error".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("list_folder_error", p);
                value = ListFolderErrorUnion.ofListFolderError(valsavik.prompts.ListFolderError.Serializer.INSTANCE.deserialize(p));
            } else if ("missing_path_root".equals(tag)) {
                value = ListFolderErrorUnion.missingPathRoot;
            } else if ("not_enrolled".equals(tag)) {
                value = ListFolderErrorUnion.notEnrolled;
            } else if ("deprecation".equals(tag)) {
                com.dropbox.core.stone.StoneSerializer.expectField("deprecation", p);
                value = ListFolderErrorUnion.ofDeprecation(ExperimentStatus.Serializer.INSTANCE.deserialize(p));
            } else {
                // A tag outside the known set falls back to the shared OTHER instance rather than
                // raising an error.
                value = ListFolderErrorUnion.other;
            }
            // The object form may hold fields this code does not read; they are skipped before the
            // closing brace is checked.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.skipFields(p);
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }

    /**
     * Declaration order sets the ordinals that equals and serialize rely on.
     */
    public static enum Tag {
        LIST_FOLDER_ERROR,
        MISSING_PATH_ROOT,
        NOT_ENROLLED,
        DEPRECATION,
        OTHER;

        private Tag() {
        }

    }

}
