/*
 * Base for signed-in coordinators: it keeps the authenticated data source and sends sign-out to
 * the root coordinator.
 */
package io.valt.valtandroid.scoping.authenticated

import app.di.rootProvider
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator

/**
 * The data source goes straight up to Coordinator, unchanged.
 */
abstract class AccountAuthenticatedCoordinator(
    dataSource: AuthenticatedDataSourceLocal,
) : Coordinator<AuthenticatedDataSourceLocal>(dataSource) {
    /** Signs the account out through the root: the token is revoked and onboarding shown. */
    fun signoutAccount() = rootProvider.coordinator().signoutAccount()
}
