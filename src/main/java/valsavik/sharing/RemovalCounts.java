/*
 * Carries three counts reported together, for links removed, subscribers removed and files
 * deleted. It converts them to and from a JSON object with the matching snake_case keys. Each
 * count is declared long in Java but is read and written with the unsigned 32-bit serializer, so
 * the long can hold the full range, e.g. 4294967295, which would overflow an int. The constructor
 * performs no range checks of its own.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public class RemovalCounts {

    public final long numLinksRemoved;

    public final long numSubscriberRemoved;

    public final long numFilesDeleted;

    public RemovalCounts(long numLinksRemoved, long numSubscriberRemoved,
        long numFilesDeleted) {
        this.numLinksRemoved = numLinksRemoved;
        this.numSubscriberRemoved = numSubscriberRemoved;
        this.numFilesDeleted = numFilesDeleted;
    }

    public String serialize() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj.getClass().equals(this.getClass())) {
            RemovalCounts other = (RemovalCounts) obj;
            // Compares the primitive values directly; the exact class match keeps subclass
            // instances unequal to this class.
            return (this.numLinksRemoved == other.numLinksRemoved)
                && (this.numSubscriberRemoved == other.numSubscriberRemoved)
                && (this.numFilesDeleted == other.numFilesDeleted);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Each long is boxed into a Long for Arrays.hashCode, so equal counts always give equal
        // hashes.
        return java.util.Arrays.hashCode(new Object[] {
            this.numLinksRemoved,
            this.numSubscriberRemoved,
            this.numFilesDeleted
        });
    }

    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public static class Serializer extends com.dropbox.core.stone.StructSerializer<RemovalCounts>{
        public static final Serializer INSTANCE = new Serializer();

        public RemovalCounts deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) throws IOException {
            String tag = null;
            // Boxed Long locals start as null so the checks after the loop can tell a missing
            // field from a count of 0.
            Long numLinksRemoved = null;
            Long numSubscriberRemoved = null;
            Long numFilesDeleted = null;
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectStartObject(p);
                tag = com.dropbox.core.stone.CompositeSerializer.readTag(p);
            }
            if (tag != null) {
                throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag
                    + "\"");
            }
            // Fields may arrive in any order; unknown keys are skipped and a repeated key keeps
            // the last value read.
            while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("num_links_removed".equals(field)) {
                    numLinksRemoved = com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p);
                } else if ("num_subscriber_removed".equals(field)) {
                    numSubscriberRemoved = com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p);
                } else if ("num_files_deleted".equals(field)) {
                    numFilesDeleted = com.dropbox.core.stone.StoneSerializers.uInt32().deserialize(p);
                } else {
                    com.dropbox.core.stone.StoneSerializer.skipValue(p);
                }
            }
            // These checks must come before the constructor call, which unboxes each Long; a null
            // reaching it would throw NullPointerException instead of the descriptive
            // JsonParseException.
            if (numLinksRemoved == null) {
                throw new JsonParseException(p, "Required field \"num_links_removed\" missing.");
            }
            if (numSubscriberRemoved == null) {
                throw new JsonParseException(p, "Required field \"num_subscriber_removed\" missing.");
            }
            if (numFilesDeleted == null) {
                throw new JsonParseException(p, "Required field \"num_files_deleted\" missing.");
            }
            RemovalCounts value = new RemovalCounts(numLinksRemoved, numSubscriberRemoved, numFilesDeleted);
            if (!collapsed) {
                com.dropbox.core.stone.StoneSerializer.expectEndObject(p);
            }
            // Logs the built value with its serialized JSON, after any closing brace has been
            // verified.
            com.dropbox.core.stone.StoneDeserializerLogger.log(value, value.serialize());
            return value;
        }

        public void serialize(RemovalCounts value, com.fasterxml.jackson.core.JsonGenerator g, boolean collapsed) throws IOException {
            // When collapsed is true, the braces are left to the caller so the three fields land
            // inside an enclosing object.
            if (!collapsed) {
                g.writeStartObject();
            }
            g.writeFieldName("num_links_removed");
            com.dropbox.core.stone.StoneSerializers.uInt32().serialize(value.numLinksRemoved, g);
            g.writeFieldName("num_subscriber_removed");
            com.dropbox.core.stone.StoneSerializers.uInt32().serialize(value.numSubscriberRemoved, g);
            g.writeFieldName("num_files_deleted");
            com.dropbox.core.stone.StoneSerializers.uInt32().serialize(value.numFilesDeleted, g);
            if (!collapsed) {
                g.writeEndObject();
            }
        }
    }
}
