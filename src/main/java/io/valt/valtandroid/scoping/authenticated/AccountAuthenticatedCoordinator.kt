package io.valt.valtandroid.scoping.authenticated

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator

abstract class AccountAuthenticatedCoordinator(
    dataSource: AuthenticatedDataSourceLocal,
) : Coordinator<AuthenticatedDataSourceLocal>(dataSource)
