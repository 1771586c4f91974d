// Stand-in for the outside SDK's files routes (members the callers use only).
package com.dropbox.core.v2.files;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.dropbox.core.v2.DbxRawClientV2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class DbxUserFilesRequests {
    private final DbxRawClientV2 client;

    public DbxUserFilesRequests(DbxRawClientV2 client) {
        this.client = client;
    }

    /** Waits on the server until the folder behind the cursor changes or the server's timeout passes. */
    public ListFolderLongpollResult listFolderLongpoll(String cursor) throws DbxApiException, BadResponseException,
            InvalidAccessTokenException, NetworkIOException, RetryException {
        try {
            // Only the cursor is sent, while the SDK's argument also writes a timeout field; a
            // route error comes out as a plain DbxApiException, where the SDK throws
            // ListFolderLongpollErrorException holding the typed error.
            return client.rpcStyle(client.getHost().getNotify(), "2/files/list_folder/longpoll", cursor, true,
                CURSOR_ARG, ListFolderLongpollResult.Serializer.INSTANCE, StoneSerializers.void_());
        } catch (DbxWrappedException e) {
            throw new DbxApiException(e.getRequestId(), e.getUserMessage(),
                "Unexpected error response for \"list_folder/longpoll\":" + e.getErrorValue());
        }
    }

    private static final StructSerializer<String> CURSOR_ARG = new StructSerializer<String>() {
        @Override
        public void serialize(String cursor, JsonGenerator g, boolean collapse) throws IOException {
            g.writeStartObject();
            g.writeStringField("cursor", cursor);
            g.writeEndObject();
        }

        @Override
        public String deserialize(JsonParser p, boolean collapsed) throws IOException {
            expectStartObject(p);
            String cursor = null;
            while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("cursor".equals(field)) {
                    cursor = StoneSerializers.string().deserialize(p);
                } else {
                    skipValue(p);
                }
            }
            expectEndObject(p);
            return cursor;
        }
    };
}
