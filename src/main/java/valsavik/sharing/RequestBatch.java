/*
 * Wraps a list of SharedFolderKey entries as one batch, serialized as a JSON object with a single
 * field, "requests". The nested serializer reads and writes that list through a list serializer
 * over SharedFolderKey.Serializer. Deserialized values go through the same constructor, so the
 * null checks apply to input read from JSON as well.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class RequestBatch {
    public final List<SharedFolderKey> requests;

    /**
     * The list and each of its entries must be non-null. An empty list is allowed and makes an
     * empty batch.
     */
    public RequestBatch(List<SharedFolderKey> requests) {
        if (requests == null) {
            throw new IllegalArgumentException(
                    "Required value for 'requests' is null");
        }
        for (SharedFolderKey x : requests) {
            if (x == null) {
                throw new IllegalArgumentException(
                        "An item in list 'requests' is null");
            }
        }
        // The caller's list is stored as is, without copying, so changes made to it later are
        // visible in this batch.
        this.requests = requests;
    }

    public String toJsonString() {
        return RequestBatchSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (obj.getClass().equals(this.getClass())) {
            RequestBatch other = (RequestBatch) obj;
            // Compares the lists entry by entry in order. The same keys in another order are not
            // equal.
            return (this.requests == other.requests) || (this.requests.equals(other.requests));
        } else return false;
    }

    @Override
    public int hashCode() {
        // Hashes only requests, the one field that equals compares.
        return Arrays.hashCode(new Object[] {requests});
    }

    @Override
    public String toString() {
        return RequestBatchSerializer.INSTANCE.serialize(this, false);
    }

    static
    public class RequestBatchSerializer extends com.dropbox.core.stone.StructSerializer<RequestBatch> {

        /**
         * This single shared instance is used by toJsonString and toString.
         */
        public static final RequestBatchSerializer INSTANCE =
                new RequestBatchSerializer();

        @Override
        public RequestBatch deserialize(com.fasterxml.jackson.core.JsonParser p, boolean expectEndObject) {
            try {
                List<SharedFolderKey> requests = null;

                String tag = null;
                if (!expectEndObject) {
                    com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                    tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
                }
                // This struct has no subtypes, so any ".tag" that was read is rejected.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                // Reads one field per pass until the parser is no longer on a field name.
                while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                    String field = p.currentName();
                    p.nextToken();
                    if ("requests".equals(field)) {
                        requests = com.dropbox.core.stone.StoneSerializers.list(SharedFolderKey.Serializer.INSTANCE)
                            .deserialize(p);
                    } else {
                        // Unknown fields are skipped. A repeated "requests" field keeps only its
                        // last list.
                        com.dropbox.core.stone.StoneSerializer.skipValue(p);
                    }
                }
                // A JSON null for "requests" would also leave this null and trigger the same
                // error.
                if (requests == null) {
                    throw new JsonParseException(p, "Required field \"requests\" missing.");
                }
                RequestBatch value = new RequestBatch(requests);
                if (!expectEndObject) {
                    com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
                }
                // Each successful read also builds the pretty JSON string and passes it to the
                // logger.
                com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.toJsonString());
                return value;
            } catch (Throwable t) {
                // Rethrows the caught exception unchanged, checked parser exceptions included.
                throw rethrow(t);
            }
        }

        @Override
        public void serialize(RequestBatch value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse)
            throws IOException {
            // With collapse set, only the "requests" field is written, into an object the caller
            // has already opened.
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeFieldName("requests");
            com.dropbox.core.stone.StoneSerializers.list(SharedFolderKey.Serializer.INSTANCE)
                .serialize(value.requests, g);
            if (!collapse) {
                g.writeEndObject();
            }
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
