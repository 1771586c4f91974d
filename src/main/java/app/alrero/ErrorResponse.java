/*
 * Carries an ErrorTag status and a message string, both required, and converts them to and from a
 * JSON object with "status" and "err" fields. The constructor rejects nulls. The nested Serializer
 * fills missing fields with defaults before building through that constructor, and it always
 * writes both fields, using ErrorTag's own serializer for status.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public class ErrorResponse {

    public final ErrorTag status;

    public final String err;

    public ErrorResponse(ErrorTag status,
                         String err) {
        if (status == null) {
            throw new IllegalArgumentException("Required value for 'status' is null");
        }
        this.status = status;
        if (err == null) {
            throw new IllegalArgumentException("Required value for 'err' is null");
        }
        this.err = err;
    }

    /**
     * These defaults match what deserialize uses for absent fields, so new ErrorResponse() equals
     * the result of parsing {}.
     */
    public ErrorResponse() {
        this(ErrorTag.UNKNOWN_ERROR,
            "");
    }

    public String toJson() {
        // Indented JSON; toString gives the compact form of the same fields.
        return ErrorResponse.Serializer.INSTANCE.serialize((ErrorResponse)this, true);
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
            ErrorResponse other = (ErrorResponse) obj;
            // Both fields are non-null after construction, so equals is called on them without
            // null checks.
            return ((this.status == other.status) || (this.status.equals(other.status))) && ((this.err == other.err) || (this.err.equals(other.err)));
        }

        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new java.lang.Object[] {this.status, this.err});
    }

    @Override
    public String toString() {
        return ErrorResponse.Serializer.INSTANCE.serialize((ErrorResponse)this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<ErrorResponse> {
        public static final ErrorResponse.Serializer INSTANCE = new ErrorResponse.Serializer();

        @Override
        public ErrorResponse deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) {
            ErrorResponse r;
            try {
                String tag = null;
                // When collapsed, the caller has already read the opening brace and tag, so
                // neither is read here or checked at the end.
                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }

                // ErrorResponse has no subtypes, so any tag is rejected with a JsonParseException
                // that names it.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }

                /* default */ ErrorTag status = ErrorTag.UNKNOWN_ERROR;

                /* default */ String err = "";

                // Status is decoded by ErrorTag's serializer. Unknown fields are skipped, and a
                // repeated field keeps its last value.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();

                    if ("status".equals(field)) {
                        status = ErrorTag.ErrorTagSerializer.serializer.deserialize(p);
                    } else if ("err".equals(field)) {
                        err = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                    } else {
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }

                // Constructed before the closing brace is checked. A failure here or in
                // expectEndObject reaches the caller unchanged through rethrow.
                r = new ErrorResponse(status, err);

                if (!collapsed) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                com.dropbox.core.stone.StoneDeserializerLogger.log(r, r.toJson());
            } catch (Throwable t) { throw rethrow(t); }

            return r;
        }

        @Override
        public void serialize(ErrorResponse value, com.fasterxml.jackson.core.JsonGenerator dump, boolean collapsed) throws IOException {
            if (!collapsed) {
                dump.writeStartObject();
            }

            // Both fields are always written, status first, so the output never lacks either one.
            if (true) {
                dump.writeFieldName("status");
                ErrorTag.ErrorTagSerializer.serializer.serialize(value.status, dump);
            }

            if (true) {
                dump.writeFieldName("err");
                com.dropbox.core.stone.StoneSerializers.string().serialize(value.err, dump);
            }

            if (!collapsed) {
                dump.writeEndObject();
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Through an erased unchecked cast, the caught Throwable is thrown as is.
            throw (T) thrown;
        }
    }
}
