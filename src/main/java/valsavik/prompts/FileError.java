/*
 * Models an error as a tagged union of three cases, where only the encryption-info-missing case
 * carries a NamespaceRef payload. Instances come from the shared constants or the validating
 * factory, are compared by tag and payload, and are converted to and from JSON by the nested
 * Serializer, which toString also uses. Payload-free cases are written as a bare string. They are
 * read back from either a bare string or an object with a ".tag" field, and unrecognised tags fall
 * back to OTHER.
 */
package valsavik.prompts;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;
import java.util.Arrays;

public final class FileError {
    /**
     * Shared instance for this payload-free case; deserialize returns it directly instead of
     * building a new one.
     */
    public static final FileError fileKeyExpired = new FileError().withTag(Tag.FILE_KEY_EXPIRED);
    public static final FileError other = new FileError().withTag(Tag.OTHER);
    public Tag tag;
    public NamespaceRef value;

    public enum Tag {
        FILE_ENCRYPTION_INFO_MISSING,
        FILE_KEY_EXPIRED,
        OTHER;

        public static Tag[] all() {
            return new Tag[]{FILE_ENCRYPTION_INFO_MISSING, FILE_KEY_EXPIRED, OTHER};
        }
    }

    public static NamespaceRef getValue(FileError error) {
        return error.value;
    }

    /**
     * Returns a fresh instance with only the tag set, so the receiver is left unchanged and value
     * stays null.
     */
    public final FileError withTag(Tag tag) {
        FileError result = new FileError();
        result.tag = tag;
        return result;
    }

    public final FileError withTagAndValue(Tag tag, NamespaceRef value) {
        FileError result = new FileError();
        result.tag = tag;
        result.value = value;
        return result;
    }

    public Tag getTag() {
        return this.tag;
    }

    /**
     * Rejects null so that an instance made here always has a payload for the serializer to write.
     */
    public static FileError fileEncryptionInfoMissing(NamespaceRef value) {
        if (value != null) {
            return new FileError().withTagAndValue(Tag.FILE_ENCRYPTION_INFO_MISSING, value);
        }
        throw new IllegalArgumentException("Value is null");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof FileError)) {
            return false;
        }
        FileError other2 = (FileError) obj;
        if (this.tag != other2.tag) {
            return false;
        }
        // Tags already match at this point; only the payload case goes on to compare values, while
        // the other two are equal on tag alone.
        switch (this.tag) {
            case FILE_ENCRYPTION_INFO_MISSING:
                if (this.value == other2.value || this.value.equals(other2.value)) {
                    return true;
                }
                return false;
            case FILE_KEY_EXPIRED:
                return true;
            case OTHER:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes tag and value together, so the two payload-free cases, both with a null value,
        // differ only by tag.
        return Arrays.hashCode(new Object[]{this.tag, this.value});
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends UnionSerializer<FileError> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(FileError value, JsonGenerator generator) throws IOException {
            switch (value.getTag()) {
                // Writes an object whose ".tag" entry is followed by the NamespaceRef fields at
                // the same level, e.g. {".tag": "file_encryption_info_missing", ...}.
                case FILE_ENCRYPTION_INFO_MISSING:
                    generator.writeStartObject();
                    writeTag("file_encryption_info_missing", generator);
                    NamespaceRef.Serializer.INSTANCE.serialize(FileError.getValue(value), generator, true);
                    generator.writeEndObject();
                    return;
                case FILE_KEY_EXPIRED:
                    generator.writeString("file_key_expired");
                    return;
                // OTHER, and any tag not listed above, is written as the string "other".
                default:
                    generator.writeString("other");
                    return;
            }
        }

        @Override
        public FileError deserialize(JsonParser p) {
            try {
                String tag;
                boolean collapsed;
                // A bare string such as "file_key_expired" is the collapsed form; the parser is
                // advanced past it so no closing brace is expected.
                if (p.currentToken() == JsonToken.VALUE_STRING) {
                    tag = StoneSerializer.getStringValue(p);
                    p.nextToken();
                    collapsed = true;
                } else {
                    StoneSerializer.expectStartObject(p);
                    tag = CompositeSerializer.readTag(p);
                    collapsed = false;
                }
                if (tag != null) {
                    // Any tag string not matched here, for example "unknown_case", yields the
                    // shared OTHER instance rather than an error.
                    FileError value = "file_encryption_info_missing".equals(tag) ? FileError.fileEncryptionInfoMissing(NamespaceRef.Serializer.INSTANCE.deserialize(p, true)) : "file_key_expired".equals(tag) ? FileError.fileKeyExpired : FileError.other;
                    if (!collapsed) {
                        // Only the object form needs this: leftover fields are skipped so the
                        // parser ends past the closing brace.
                        StoneSerializer.skipFields(p);
                        StoneSerializer.expectEndObject(p);
                    }
                    return value;
                }
                throw new JsonParseException(p, "Required field missing: .tag");
            } catch (Throwable thrown) {
                // Checked exceptions such as the JsonParseException above escape unchanged,
                // although deserialize declares none.
                throw rethrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them on deserialize.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
