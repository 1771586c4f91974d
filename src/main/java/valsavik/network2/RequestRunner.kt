package valsavik.network2

public interface RequestRunner {

    /**
     * Runs the given [block] with a Dropbox SDK user client created from the provided
     * **access token**.
     */
    public suspend fun <T> executeUserRequest(
        authToken: String,
        block: suspend (valsavik.team.UsersClient) -> Result<T>,
    ): Result<T>

    /**
     * Runs the given [block] with an app client.
     */
    public suspend fun <T> executeAppRequest(
        authToken: String,
        block: suspend (valsavik.passwordreport.PasswordsForTeamsClient) -> Result<T>,
    ): Result<T>

    /**
     * Each execute function takes the raw access token and hands the block a client of the named
     * kind. The block's own Result is returned.
     */
    public suspend fun <T> executeFilesRequest(
        authToken: String,
        block: suspend (valsavik.auth.TokenRevoker) -> Result<T>,
    ): Result<T>

    /**
     * Runs the given [block] with a Dropbox SDK unauthenticated client.
     *
     * Unlike [executeUserRequest], this function needs no access token.
     */
    public suspend fun <T> executeUnauthenticatedRequest(
        block: suspend (valsavik.sharing.LogEventsClient) -> Result<T>,
    ): Result<T>

    /**
     * Upload requests use their own client type, separate from the user and files clients.
     */
    public suspend fun <T> executeUploadRequest(
        authToken: String,
        block: suspend valsavik.security.SecurityClient.() -> Result<T>,
    ): Result<T>

    public suspend fun <T> executePaperRequest(
        authToken: String,
        block: suspend valsavik.sharing.PasswordsClient.() -> Result<T>,
    ): Result<T>

    /**
     * The path root is passed alongside the token, so the block's client acts under that root.
     */
    public suspend fun <T> executePathRootRequest(
        authToken: String,
        pathRoot: String,
        block: suspend com.dropbox.core.v2.files.DbxUserFilesRequests.() -> Result<T>,
    ): Result<T>

    public suspend fun <T> executeTeamPathRootRequest(
        authToken: String,
        pathRoot: String,
        block: suspend valsavik.sharing.PasswordsClient.() -> Result<T>,
    ): Result<T>

    /**
     * Team requests take a token like the user variant but give a team-scoped client.
     */
    public suspend fun <T> executeTeamRequest(
        authToken: String,
        block: suspend valsavik.usersharing.SharingClient.() -> Result<T>,
    ): Result<T>

}
