package valsavik.passwordreport;

import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.passwordsforteams.LogTeamUserPasswordsMetadataErrorException;

import com.dropbox.core.v2.DbxRawClientV2;

public class PasswordsForTeamsClient {

    public final DbxRawClientV2 client;

    public PasswordsForTeamsClient(DbxRawClientV2 client) {
        this.client = client;
    }

    /**
     * Sends the given password metadata counts.
     *
     * @param arg the metadata counts to log.
     */
    public EmptyResult logMetadata(LogTeamUserPasswordsMetadata arg) {
        try {
            try {
                // Route errors arrive wrapped. The catch below turns them into the typed
                // exception, carrying the route name and the LogMetadataError.
                return client.rpcStyle(client.getHost().getApi(), "2/passwords_for_teams/log_team_user_passwords_metadata", arg, false, LogTeamUserPasswordsMetadata.Serializer.instance, EmptyResult.Serializer.instance, LogMetadataError.Serializer.instance);
            } catch (DbxWrappedException ex) {
                // The cast relies on the LogMetadataError serializer passed above having decoded
                // the error value.
                throw new LogTeamUserPasswordsMetadataErrorException("2/passwords_for_teams/log_team_user_passwords_metadata", ex.getRequestId(), ex.getUserMessage(), (LogMetadataError) ex.getErrorValue());
            }
        } catch (Throwable t) {
            // Any other throwable, checked or not, propagates unchanged without being declared.
            throw rethrow(t);
        }
    }

    /**
     * Start building a request for {@link PasswordsForTeamsClient#logMetadata(LogTeamUserPasswordsMetadata)}.
     * The returned builder can be used to fill in the arguments and execute the
     * request.
     *
     * @see PasswordsForTeamsClient#logMetadata(LogTeamUserPasswordsMetadata)
     */
    public LogMetadataRequest builder() {
        // The builder starts with every count at zero.
        LogTeamUserPasswordsMetadata.Builder builder = LogTeamUserPasswordsMetadata.builder();
        return new LogMetadataRequest(this, builder);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is unchecked at run time, so the throwable is rethrown as is. The
        // return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
