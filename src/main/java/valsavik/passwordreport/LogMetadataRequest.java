/*
 * Fluent wrapper that pairs a client with a metadata builder. Each with* method sets one count on
 * the shared builder and returns this. send builds the argument from the current counts and passes
 * it to the client's logMetadata. Both collaborators must be non-null.
 */
package valsavik.passwordreport;

/**
 * A builder for creating arguments for {@link
 * PasswordsForTeamsClient#logMetadata(LogTeamUserPasswordsMetadata)}.
 */
public class LogMetadataRequest {
    public final PasswordsForTeamsClient _client;
    public final LogTeamUserPasswordsMetadata.Builder _builder;

    public LogMetadataRequest(PasswordsForTeamsClient _client, LogTeamUserPasswordsMetadata.Builder _builder) {
        // Fails fast and names the missing argument.
        if (_client == null) {
            throw new NullPointerException("_client");
        }
        this._client = _client;

        if (_builder == null) {
            throw new NullPointerException("_builder");
        }
        this._builder = _builder;

    }

    /**
     * Issues the request.
     */
    public EmptyResult send() {
        // build takes a snapshot of the builder's counts, so send can be called again later with
        // different values.
        LogTeamUserPasswordsMetadata arg = this._builder.build();
        return this._client.logMetadata(arg);
    }

    /**
     * A null value resets the count to 0, because the builder's setter maps null to 0.
     */
    public LogMetadataRequest withHealthyPasswords(Long value) {
        this._builder.setHealthyPasswords(value);
        return this;
    }

    public LogMetadataRequest withReusedPasswords(Long value) {
        this._builder.setReusedPasswords(value);
        return this;
    }

    public LogMetadataRequest withTotalPasswords(Long value) {
        this._builder.setTotalPasswords(value);
        return this;
    }

    public LogMetadataRequest withWeakPasswords(Long value) {
        this._builder.setWeakPasswords(value);
        return this;
    }
}
