/*
 * Calls two users RPC routes through a shared DbxRawClientV2 and turns the replies into
 * FullAccount and AccountInfo values. Each method posts to the API host and names the argument,
 * response and error serializers. A DbxWrappedException is translated into a DbxApiException that
 * keeps the request id and user message. Every throwable, the translated one included, then leaves
 * through sneakyThrow unchanged, which is why neither method declares throws.
 */
package valsavik.team;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;

/**
 * The users routes: the signed-in account and other accounts.
 */
public class UsersClient {

    public final com.dropbox.core.v2.DbxRawClientV2 transport;

    public UsersClient(com.dropbox.core.v2.DbxRawClientV2 transport) {
        this.transport = transport;
    }

    /**
     * Gets the signed-in account.
     *
     * @throws DbxApiException If the endpoint returns an error.
     */
    public FullAccount getAccount() {
        try {
            try {
                // The route takes no argument, so null goes out through the void serializer.
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/users/get_current_account",
                    null,
                    false,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    FullAccount.Serializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_());
            } catch (DbxWrappedException ex) {
                // The error value is appended to the message text, so the raw reply stays visible
                // to whoever catches the exception.
                throw new DbxApiException(ex.getRequestId(),
                    ex.getUserMessage(),
                    "Unexpected error response for \"get_current_account\":"
                    + ex.getErrorValue());
            }
        } catch (Throwable t) {
            // Writing throw before the call lets the compiler see that the method ends here;
            // sneakyThrow itself never returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * Gets another account.
     *
     * @param accountId  The account to get.
     * @throws DbxApiException If the endpoint returns an error.
     */
    public AccountInfo getAccountInfo(String accountId) {
        try {
            try {
                // The bare id string is wrapped as {"account_id": id} by ACCOUNT_ID_ARG below.
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/users/get_account",
                    accountId,
                    false,
                    ACCOUNT_ID_ARG,
                    AccountInfo.Serializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_());
            } catch (DbxWrappedException ex) {
                throw new DbxApiException(ex.getRequestId(),
                    ex.getUserMessage(),
                    "Unexpected error response for \"get_account\":"
                    + ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** The get_account argument: {"account_id": ...}. */
    public static final com.dropbox.core.stone.StructSerializer<String> ACCOUNT_ID_ARG = new com.dropbox.core.stone.StructSerializer<String>() {
        @Override
        public void serialize(String accountId, com.fasterxml.jackson.core.JsonGenerator g, boolean collapse) throws java.io.IOException {
            g.writeStartObject();
            g.writeStringField("account_id", accountId);
            g.writeEndObject();
        }

        @Override
        public String deserialize(com.fasterxml.jackson.core.JsonParser p, boolean collapsed) throws java.io.IOException {
            // Requires an object and returns only its account_id string, skipping any other field.
            // A missing id fails only after the closing brace has been checked.
            expectStartObject(p);
            String accountId = null;
            while (p.currentToken() == com.fasterxml.jackson.core.JsonToken.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("account_id".equals(field)) {
                    accountId = com.dropbox.core.stone.StoneSerializers.string().deserialize(p);
                } else {
                    skipValue(p);
                }
            }
            expectEndObject(p);
            if (accountId == null) {
                throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"account_id\" missing.");
            }
            return accountId;
        }
    };

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at each
        // call. Any throwable, checked or not, is therefore rethrown as it is, without a throws
        // clause.
        throw (T) thrown;
    }
}
