package io.valt.valtandroid.data.authenticated.ineligible

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal

/**
 * Forwards every call to [parentDataSource], except [onDestroy], which does nothing.
 */
class RealIneligibleAccountDataSourceLocal(
    private val parentDataSource: AuthenticatedDataSourceLocal
) : IneligibleAccountDataSourceLocal,
    AuthenticatedDataSourceLocal by parentDataSource {

    /**
     * Left empty so destroying this scope does not tear down the shared parent data source.
     */
    override fun onDestroy() {}
}
