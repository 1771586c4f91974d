/*
 * Returns true only when the request runner's result is Result.Success. The block itself reports
 * success as soon as resetAccount() returns, so any other outcome comes from the runner.
 */
package app.di

import valsavik.di.ResetAccountDataSource
import valsavik.network2.RequestRunner
import valsavik.network2.Result

/**
 * Deletes the account's passwords data on the server (`2/passwords/reset_account`).
 */
class ResetAccountDataSourceRemote(private val networkClient: RequestRunner) : ResetAccountDataSource {
    override suspend fun resetAccount(authToken: String): Boolean =
        networkClient.executePaperRequest(authToken) { resetAccount(); Result.Success(Unit) } is Result.Success
}
