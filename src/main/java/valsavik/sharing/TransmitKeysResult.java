/*
 * Pairs a required upload status with an optional error message and converts them to and from a
 * JSON object. Only status must be non-null, enforced by the constructor and again by deserialize.
 * A null errorMessage is allowed and is left out of the output rather than written as null. The
 * nested Serializer is one shared instance without state, and toString prints the JSON it
 * produces. No equals or hashCode is defined, so two results compare by identity.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

import java.io.IOException;

/**
 * Outcome of a key transmission: its status and, when it did not succeed, the server's message.
 */
public class TransmitKeysResult {
    public final UploadResult status;
    public final String errorMessage;

    public TransmitKeysResult(UploadResult status, String errorMessage) {
        if (status == null) {
            throw new IllegalArgumentException("Required value for 'status' is null");
        }
        this.status = status;
        // May be null; deserialize leaves it null whenever error_message is absent.
        this.errorMessage = errorMessage;
    }

    public UploadResult status() {
        return status;
    }

    public String errorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends StructSerializer<TransmitKeysResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(TransmitKeysResult value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("status");
            UploadResult.UploadResultSerializer.INSTANCE.serialize(value.status, g);
            // Skipping the field for null keeps the round trip exact: reading the output back
            // leaves errorMessage null again.
            if (value.errorMessage != null) {
                g.writeFieldName("error_message");
                StoneSerializers.string().serialize(value.errorMessage, g);
            }
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public TransmitKeysResult deserialize(JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            if (!collapsed) {
                StoneSerializer.expectStartObject(p);
                // In the non-collapsed case the opening brace is required, and any type tag found
                // is rejected just below, as this struct has no subtypes.
                tag = CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
            }
            UploadResult status = null;
            String errorMessage = null;
            // Fields may arrive in any order. Unknown ones are skipped, and each branch leaves the
            // parser on the next name or on the closing brace.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("status".equals(field)) {
                    status = UploadResult.UploadResultSerializer.INSTANCE.deserialize(p);
                } else if ("error_message".equals(field)) {
                    errorMessage = StoneSerializers.string().deserialize(p);
                } else {
                    StoneSerializer.skipValue(p);
                }
            }
            // Only status is required. An object holding just error_message is rejected here,
            // while {"status": ...} alone yields a null message.
            if (status == null) {
                throw new JsonParseException(p, "Required field \"status\" missing.");
            }
            if (!collapsed) {
                StoneSerializer.expectEndObject(p);
            }
            return new TransmitKeysResult(status, errorMessage);
        }
    }
}
