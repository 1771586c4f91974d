/*
 * Holds a pair of required values, a Result and a KeyVerificationResult, and moves it to and from
 * a JSON object with the fields "result" and "sharing_status". The constructor refuses nulls, so
 * every instance carries both values, and equals and hashCode rely on that. The nested Serializer
 * writes both fields in a fixed order. It reads them in any order, skips unknown fields and fails
 * when either required field is absent. Its collapse flag lets the fields be written or read
 * without their own enclosing braces.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

public class FolderSharingResult {

    // struct valsavik.sharing.FolderSharingResult

    public final valsavik.prompts.Result result;
    public final KeyVerificationResult sharingStatus;

    public valsavik.prompts.Result getResult() {
        return this.result;
    }

    public KeyVerificationResult getSharingStatus() {
        return this.sharingStatus;
    }

    /**
     * Passes true where toString passes false. The deserializer also uses this form when it logs
     * each value it reads.
     */
    public String toJsonString() {
        return Serializer.instance.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals an instance of
        // this class even when the fields match.
        if (obj.getClass().equals(this.getClass())) {
            FolderSharingResult other = (FolderSharingResult)obj;
            return (this.result == other.result || this.result.equals(other.result)) && (this.sharingStatus == other.sharingStatus || this.sharingStatus.equals(other.sharingStatus));
        }
        return false;
    }

    /**
     * A throw leaves no object behind, so both fields are non-null whenever construction succeeds.
     */
    public FolderSharingResult(valsavik.prompts.Result result, KeyVerificationResult sharingStatus) {
        if (result == null) {
            throw new IllegalArgumentException("Required value for 'result' is null");
        }
        this.result = result;
        if (sharingStatus == null) {
            throw new IllegalArgumentException("Required value for 'sharingStatus' is null");
        }
        this.sharingStatus = sharingStatus;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.result, this.sharingStatus});
    }

    @Override
    public String toString() {
        return Serializer.instance.serialize(this, false);
    }

    public static class Serializer
    extends com.dropbox.core.stone.StructSerializer<FolderSharingResult> {
        public static final Serializer instance = new Serializer();

        public Serializer() {
        }

        @Override
        public void serialize(FolderSharingResult value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws IOException {
            // With collapse set, the caller has already opened the object, and these fields are
            // written inside it.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("result");
            valsavik.prompts.Result.Serializer.INSTANCE.serialize(value.result, g);
            g.writeFieldName("sharing_status");
            KeyVerificationResult.Serializer.INSTANCE.serialize(value.sharingStatus, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public FolderSharingResult deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            // In the object form a leading tag may appear. This struct has no subtypes, so any tag
            // found is an error.
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            valsavik.prompts.Result result = null;
            KeyVerificationResult sharingStatus = null;
            // Reads fields until no field name remains. Order is free, a repeated field keeps its
            // last value, and an unknown field has its whole value skipped.
            while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                String field = p.currentName();
                // Steps from the field name onto its value before choosing a reader.
                p.nextToken();
                if ("result".equals(field)) {
                    result = valsavik.prompts.Result.Serializer.INSTANCE.deserialize(p);
                    continue;
                }
                if ("sharing_status".equals(field)) {
                    sharingStatus = KeyVerificationResult.Serializer.INSTANCE.deserialize(p);
                    continue;
                }
                com.dropbox.core.stone.StoneSerializer.skipValue(p);
            }
            // The required-field checks run after the loop because the two fields may arrive in
            // either order.
            if (result == null) {
                throw new JsonParseException(p, "Required field \"result\" missing.");
            }
            if (sharingStatus == null) {
                throw new JsonParseException(p, "Required field \"sharing_status\" missing.");
            }
            FolderSharingResult value = new FolderSharingResult(result, sharingStatus);
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            // Hands the finished value and its JSON text to the deserializer logger before
            // returning.
            com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonString());
            return value;
        }
    }

}
