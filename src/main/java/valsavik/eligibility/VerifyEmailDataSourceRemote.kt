/*
 * Contract for requesting a verification email using an auth token.
 */
package valsavik.eligibility

import valsavik.network2.Result

interface VerifyEmailDataSourceRemote {
    suspend fun sendEmailVerification(authToken: String): Result<Unit>
}
