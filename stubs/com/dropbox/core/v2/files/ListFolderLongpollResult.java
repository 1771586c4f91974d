// Stand-in for the outside SDK's long-poll reply (members the callers use only).
package com.dropbox.core.v2.files;

import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class ListFolderLongpollResult {
    public final boolean changes;
    public final Long backoff;

    public ListFolderLongpollResult(boolean changes, Long backoff) {
        this.changes = changes;
        this.backoff = backoff;
    }

    public boolean getChanges() {
        return changes;
    }

    public Long getBackoff() {
        return backoff;
    }

    public static class Serializer extends StructSerializer<ListFolderLongpollResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(ListFolderLongpollResult value, JsonGenerator g, boolean collapse) throws IOException {
            if (!collapse) {
                g.writeStartObject();
            }
            g.writeBooleanField("changes", value.changes);
            if (value.backoff != null) {
                g.writeNumberField("backoff", value.backoff);
            }
            if (!collapse) {
                g.writeEndObject();
            }
        }

        @Override
        public ListFolderLongpollResult deserialize(JsonParser p, boolean collapsed) throws IOException {
            if (!collapsed) {
                expectStartObject(p);
            }
            Boolean changes = null;
            Long backoff = null;
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("changes".equals(field)) {
                    changes = StoneSerializers.boolean_().deserialize(p);
                } else if ("backoff".equals(field)) {
                    backoff = StoneSerializers.nullable(StoneSerializers.uInt64()).deserialize(p);
                } else {
                    skipValue(p);
                }
            }
            if (changes == null) {
                throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"changes\" missing.");
            }
            if (!collapsed) {
                expectEndObject(p);
            }
            return new ListFolderLongpollResult(changes, backoff);
        }
    }
}
