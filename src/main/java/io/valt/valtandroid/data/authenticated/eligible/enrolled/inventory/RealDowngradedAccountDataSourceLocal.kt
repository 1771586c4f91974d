/*
 * Forwards every BaseInventoryDataSourceLocal call to parentDataSource, except onDestroy, which
 * does nothing here.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

class RealDowngradedAccountDataSourceLocal(
    private val parentDataSource: BaseInventoryDataSourceLocal
) : DowngradedAccountDataSourceLocal, BaseInventoryDataSourceLocal by parentDataSource {

    override fun onDestroy() = Unit // not forwarded to parentDataSource

}
