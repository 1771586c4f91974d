/*
 * Models a tagged key-verification result: SUCCESS carries a list of SharedFolderInfo, while
 * NOT_VERIFIED and OTHER carry nothing and are shared constants. Instances come from success(),
 * from the two constants, or from withTag and withTagAndDevices, each of which returns a new
 * object and leaves the receiver alone. The nested union serializer writes SUCCESS as an object
 * with .tag and a success array, and the other tags as bare strings. It reads either form back and
 * maps unknown tags to OTHER.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class KeyVerificationResult {
    /**
     * Decides which other data is meaningful; only SUCCESS uses verifiedDevices.
     */
    public Tag tag;
    public List<SharedFolderInfo> verifiedDevices;

    public enum Tag {
        SUCCESS,
        NOT_VERIFIED,
        OTHER
    }
    
    public static final KeyVerificationResult NOT_VERIFIED = new KeyVerificationResult()
        .withTag(Tag.NOT_VERIFIED);

    public static final KeyVerificationResult OTHER = new KeyVerificationResult()
        .withTag(Tag.OTHER);

    /**
     * Rejects a null list or any null element. An empty list is accepted and yields SUCCESS with
     * no devices.
     */
    public static KeyVerificationResult success(List<SharedFolderInfo> success) {
        if (success == null) {
            throw new IllegalArgumentException("Value is null");
        }
        for (SharedFolderInfo x : success) {
            if (x == null) {
                throw new IllegalArgumentException("An item in list is null");
            }
        }
        return new KeyVerificationResult().withTagAndDevices(Tag.SUCCESS, success);
    }

    public List<SharedFolderInfo> getVerifiedDevices() {
        // Stops the list being read from a result that is not SUCCESS; for NOT_VERIFIED the
        // message ends in "Tag.NOT_VERIFIED".
        if (this.tag != Tag.SUCCESS) {
            throw new IllegalStateException("Invalid tag: required Tag.SUCCESS, but was Tag." + this.tag.name());
        }
        return this.verifiedDevices;
    }

    public Tag getTag() {
        return this.tag;
    }

    /**
     * Builds a fresh instance with only the tag set and never reads the receiver; the static
     * constants are made this way from throwaway instances.
     */
    public final KeyVerificationResult withTag(Tag tag) {
        KeyVerificationResult result = new KeyVerificationResult();
        result.tag = tag;
        return result;
    }


    public static class Serializer extends UnionSerializer<KeyVerificationResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(KeyVerificationResult value, JsonGenerator g) throws IOException {
            // SUCCESS is written as an object so the list has a field to sit in; tags without data
            // fit in a bare string.
            switch (value.getTag()) {
                case SUCCESS: {
                    g.writeStartObject();
                    this.writeTag("success", g);
                    g.writeFieldName("success");
                    StoneSerializers.list(SharedFolderInfo.Serializer.INSTANCE).serialize(value.verifiedDevices, g);
                    g.writeEndObject();
                    break;
                }
                case NOT_VERIFIED: {
                    g.writeString("not_verified");
                    break;
                }
                default: g.writeString("other");
            }
        }

        @Override
        public KeyVerificationResult deserialize(JsonParser p) throws IOException, JsonParseException {
            boolean collapsed;
            String tag;
            if (p.getCurrentToken() == JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = StoneSerializer.getStringValue(p);
                p.nextToken();
            } else {
                collapsed = false;
                StoneSerializer.expectStartObject(p);
                tag = CompositeSerializer.readTag(p);
            }
            if (tag == null) {
                throw new JsonParseException(p, "Required field missing: .tag");
            }
            KeyVerificationResult value;
            if ("success".equals(tag)) {
                // Requires the next field to be named success and moves to its value, so a success
                // tag without that field fails to parse.
                StoneSerializer.expectField("success", p);
                // Goes through success() so that parsed lists get the same null checks as lists
                // passed in by callers.
                value = KeyVerificationResult.success(StoneSerializers.list(SharedFolderInfo.Serializer.INSTANCE).deserialize(p));
            } else if ("not_verified".equals(tag)) {
                // Returns the shared constant, so every parsed NOT_VERIFIED result is the same
                // object.
                value = KeyVerificationResult.NOT_VERIFIED;
            } else {
                value = KeyVerificationResult.OTHER;
            }
            // In the object form, remaining fields are skipped and then the closing brace is
            // required.
            if (!collapsed) {
                StoneSerializer.skipFields(p);
                StoneSerializer.expectEndObject(p);
            }
            return value;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        // Uses instanceof here, where the struct classes compare exact classes. This class is
        // final, so both tests accept the same objects.
        if (!(obj instanceof KeyVerificationResult)) return false;
        KeyVerificationResult other = (KeyVerificationResult) obj;
        if (this.tag != other.tag) return false;
        // The tags already match at this point, so only SUCCESS needs a further check, on the
        // list.
        switch (this.tag) {
            case SUCCESS: return (this.verifiedDevices == other.verifiedDevices || this.verifiedDevices.equals(other.verifiedDevices));
            case NOT_VERIFIED: return true;
            default: return true;
        }
    }

    public final KeyVerificationResult withTagAndDevices(Tag tag, List<SharedFolderInfo> devices) {
        KeyVerificationResult result = new KeyVerificationResult();
        result.tag = tag;
        result.verifiedDevices = devices;
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the tag and the list together; for NOT_VERIFIED and OTHER built through withTag
        // the list is null.
        return Arrays.hashCode(new Object [] {this.tag, this.verifiedDevices});
    }

    @Override
    public String toString() {
        // Uses the same serializer as the wire format, passing false as the flag to the library's
        // string serialize.
        return Serializer.INSTANCE.serialize(this, false);
    }
}
