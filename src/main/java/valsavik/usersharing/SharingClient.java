/*
 * Calls the sharing list_folder_members route through a raw Dropbox client. listMembers sends the
 * folder id, which SHARED_FOLDER_ID_ARG writes as a one-field JSON object, and parses the reply
 * with RequestParams.Serializer. A route error arrives as DbxWrappedException and is rewrapped as
 * DbxApiException, keeping its request id and user message. Every throwable, checked or not, then
 * leaves through sneakyThrow, so listMembers declares no exceptions.
 */
package valsavik.usersharing;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;
import valsavik.members.RequestParams;

/**
 * The sharing routes: the members of a shared folder.
 */
public class SharingClient {

    public final com.dropbox.core.v2.DbxRawClientV2 transport;

    public SharingClient(com.dropbox.core.v2.DbxRawClientV2 transport) {
        this.transport = transport;
    }

    /**
     * Lists the members and invitees of a shared folder.
     *
     * @param sharedFolderId  The shared folder.
     * @throws DbxApiException If the endpoint returns an error.
     */
    public RequestParams listMembers(String sharedFolderId) {
        try {
            try {
                // The false argument is the noAuth flag, so the request goes out with the client's
                // credentials.
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/sharing/list_folder_members",
                    sharedFolderId,
                    false,
                    SHARED_FOLDER_ID_ARG,
                    RequestParams.Serializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_());
            } catch (DbxWrappedException ex) {
                throw new DbxApiException(ex.getRequestId(),
                    ex.getUserMessage(),
                    "Unexpected error response for \"list_folder_members\":"
                    + ex.getErrorValue());
            }
        } catch (Throwable t) {
            // This also catches the DbxApiException built above and rethrows it unchanged, with no
            // throws clause.
            throw sneakyThrow(t);
        }
    }

    /** The list_folder_members argument: {"shared_folder_id": ...}. */
    public static final com.dropbox.core.stone.StructSerializer<String> SHARED_FOLDER_ID_ARG = new com.dropbox.core.stone.StructSerializer<String>() {
        @Override
        public void serialize(String sharedFolderId, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws java.io.IOException {
            // For the id "abc" this writes {"shared_folder_id":"abc"}.
            g.writeStartObject();
            g.writeStringField("shared_folder_id", sharedFolderId);
            g.writeEndObject();
        }

        @Override
        public String deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) throws java.io.IOException {
            expectStartObject(p);
            String sharedFolderId = null;
            // Fields other than shared_folder_id are skipped, and if the id appears twice the last
            // value wins.
            while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("shared_folder_id".equals(field)) {
                    sharedFolderId = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                } else {
                    skipValue(p);
                }
            }
            expectEndObject(p);
            // The check runs only after the whole object is read, so field order does not matter.
            if (sharedFolderId == null) {
                throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"shared_folder_id\" missing.");
            }
            return sharedFolderId;
        }
    };

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
