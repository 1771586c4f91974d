/*
 * Contract for reporting device information to the server, with no result.
 */
package io.valt.valtandroid.scoping.authenticated

interface ReportAppInfoUseCase {
    suspend operator fun invoke()
}
