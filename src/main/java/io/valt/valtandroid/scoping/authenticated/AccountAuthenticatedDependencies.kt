/*
 * Declares what a signed-in scope supplies, its coordinator and account data source, and the
 * factory that builds one scope for each account id.
 */
package io.valt.valtandroid.scoping.authenticated

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.scoping.CoordinatorProvider

interface AccountAuthenticatedDependencies : CoordinatorProvider<AccountAuthenticatedCoordinator> {
    fun dataSource(): AuthenticatedDataSourceLocal

    /**
     * Builds the dependencies of the signed-in account [accountId].
     */
    fun interface Factory {
        fun create(accountId: String): AccountAuthenticatedDependencies
    }
}
