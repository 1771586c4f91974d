/*
 * Models a two-way tagged union: a BLOCKWISE variant that carries a BlockEncryptionInfo, or OTHER
 * with no payload. Values come from the static blockwise factory, the shared OTHER_INSTANCE, or
 * the ofTag and ofTagAndValue helpers, which each build a new object. The Serializer writes OTHER
 * as the bare string other, and BLOCKWISE as an object whose .tag field sits beside the collapsed
 * BlockEncryptionInfo fields. It reads any tag other than blockwise back as OTHER_INSTANCE. Both
 * fields are public and non-final.
 */
package valsavik.encryption;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;
import java.util.Arrays;

public final class EncryptionMode {
    public static final EncryptionMode OTHER_INSTANCE;
    /**
     * Set only for BLOCKWISE and null for OTHER.
     */
    public BlockEncryptionInfo blockwise;
    public Tag tag;

    /**
     * The serializer reads the payload through this accessor. It returns null for an OTHER value.
     */
    public static BlockEncryptionInfo getBlockwise(EncryptionMode encryptionMode) {
        return encryptionMode.blockwise;
    }

    public static EncryptionMode blockwise(BlockEncryptionInfo blockEncryptionInfo) {
        // A null payload is rejected, so a BLOCKWISE value made here always has one.
        if (blockEncryptionInfo != null) {
            return new EncryptionMode().ofTagAndValue(Tag.BLOCKWISE, blockEncryptionInfo);
        }
        throw new IllegalArgumentException("Value is null");
    }

    public enum Tag {
        BLOCKWISE,
        OTHER
    }

    static {
        // Built field by field, which leaves blockwise null. Deserialization returns this same
        // object for every tag other than blockwise.
        EncryptionMode encryptionMode = new EncryptionMode();
        encryptionMode.tag = Tag.OTHER;
        OTHER_INSTANCE = encryptionMode;
    }

    public Tag getTag() {
        return this.tag;
    }

    /**
     * Ignores this and returns a new object, so any instance can serve as the builder. The same
     * holds for ofTagAndValue.
     */
    public final EncryptionMode ofTag(Tag tag) {
        EncryptionMode encryptionMode = new EncryptionMode();
        encryptionMode.tag = tag;
        return encryptionMode;
    }

    public final EncryptionMode ofTagAndValue(Tag tag, BlockEncryptionInfo blockEncryptionInfo) {
        EncryptionMode encryptionMode = new EncryptionMode();
        encryptionMode.tag = tag;
        encryptionMode.blockwise = blockEncryptionInfo;
        return encryptionMode;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof EncryptionMode) {
            EncryptionMode encryptionMode = (EncryptionMode) obj;
            if (this.tag != encryptionMode.tag) {
                return false;
            }
            // Ordinal 0 is BLOCKWISE, which compares payloads. Ordinal 1 is OTHER, where matching
            // tags are enough.
            int ordinal = this.tag.ordinal();
            if (ordinal != 0) {
                return ordinal == 1;
            }
            return this.blockwise == encryptionMode.blockwise || this.blockwise.equals(encryptionMode.blockwise);
        }
        return false;
    }

    public int hashCode() {
        Object[] values = {this.tag, this.blockwise};
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends UnionSerializer<EncryptionMode> {
        public static final Serializer INSTANCE = new Serializer();

        @Override // com.dropbox.core.stone.UnionSerializer
        public EncryptionMode deserialize(JsonParser jsonParser) {
            try {
                boolean isStringValue;
                String tag;
                EncryptionMode encryptionMode;
                // Accepts both the compact string form and the object form with a .tag field.
                if (jsonParser.currentToken() == JsonToken.VALUE_STRING) {
                    tag = com.dropbox.core.stone.StoneSerializer.getStringValue(jsonParser);
                    jsonParser.nextToken();
                    isStringValue = true;
                } else {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(jsonParser);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(jsonParser);
                    isStringValue = false;
                }
                if (tag != null) {
                    // For blockwise, the payload fields are read collapsed from the same object,
                    // right after .tag. Any other tag, known or not, maps to OTHER_INSTANCE.
                    encryptionMode = "blockwise".equals(tag) ? EncryptionMode.blockwise(BlockEncryptionInfo.Serializer.INSTANCE.deserialize(jsonParser, true)) : EncryptionMode.OTHER_INSTANCE;
                    if (!isStringValue) {
                        // Leftover fields are skipped before the closing brace, so extra fields in
                        // the tagged object are tolerated.
                        com.dropbox.core.stone.StoneSerializer.skipFields(jsonParser);
                        com.dropbox.core.stone.StoneSerializer.expectEndObject(jsonParser);
                        return encryptionMode;
                    }
                    return encryptionMode;
                }
                throw new JsonParseException(jsonParser, "Required field missing: .tag");
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override // com.dropbox.core.stone.UnionSerializer
        public void serialize(EncryptionMode encryptionMode, JsonGenerator jsonGenerator) throws IOException {
            // Every tag except BLOCKWISE, ordinal 0, is written as the string other.
            if (encryptionMode.getTag().ordinal() != 0) {
                jsonGenerator.writeString("other");
                return;
            }
            jsonGenerator.writeStartObject();
            writeTag("blockwise", jsonGenerator);
            BlockEncryptionInfo.Serializer.INSTANCE.serialize(EncryptionMode.getBlockwise(encryptionMode), jsonGenerator, true);
            jsonGenerator.writeEndObject();
        }

        // Passes checked exceptions through, since a declares none.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
