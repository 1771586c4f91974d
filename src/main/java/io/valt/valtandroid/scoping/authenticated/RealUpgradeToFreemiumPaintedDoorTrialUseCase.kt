/*
 * Starts the freemium unlimited trial on the server and then re-checks eligibility, returning true
 * only when both steps succeed.
 */
package io.valt.valtandroid.scoping.authenticated

import valsavik.network2.RequestRunner
import valsavik.network2.Result
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal

internal class RealUpgradeToFreemiumPaintedDoorTrialUseCase(
    private val dataSource: AuthenticatedDataSourceLocal,
    private val networkClient: RequestRunner,
    private val checkEligibilityUseCase: EnsureEligibilityUseCase,
) : UpgradeToFreemiumPaintedDoorTrialUseCase {
    override suspend operator fun invoke(): Boolean {
        val result = networkClient.executePaperRequest(dataSource.authToken) {
            // Any exception from the trial call becomes a Result.Failure, so invoke returns false
            // instead of throwing.
            try {
                enterFreemiumUnlimitedTrial()
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }

        if (result !is Result.Success) {
            return false
        }

        val mappedToLinkResult = checkEligibilityUseCase()

        return mappedToLinkResult is Result.Success<*>
    }
}
