/*
 * Keeps the popular-sites list in step with both the user's inventory and the typed query. When
 * created, the presenter subscribes to the local inventory. Every emitted list of entities
 * rebuilds the search results from the query stored in state and the entities' sites. A StartQuery
 * action rebuilds them from the new search text and the existing items already held in state. Each
 * rebuild goes through PopularSitesFilter, and its result replaces the persistent state. The
 * companion factory supplies an empty initial state and takes both data sources from the inventory
 * dependencies.
 */
package io.valt.valtandroid.inventory.presentation.addPopularSite

import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.popularsites.PopularSitesFilter
import valsavik.viewstate.TransientState
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import com.airbnb.mvrx.ViewModelContext
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * [AddPopularSitePresenter] takes input over Active Inventory (user's existing list) and
 * the popular sites source.
 */
class AddPopularSitePresenter(
    initialState: AddPopularSitePersistentState,
    popularSitesDataSourceLocal: PopularSitesDataSourceLocal,
    private val dataSource: InventoryDataSourceLocal
) : VioletPresenter<
        AddPopularSitePersistentState,
        TransientState,
        PopularSitesAction>(initialState), ActionSurfaceHolder {

    override val actionSurface: ActionSurface = ActionSurface.POPULAR_SITES

    /**
     * Wraps the popular-sites data source. Its buildSearchResults result becomes the new state in
     * both update paths.
     */
    private val popularSitesSource = PopularSitesFilter(popularSitesDataSourceLocal)

    init {
        viewModelScope.launch {
            dataSource.observeInventory { inventory ->
                inventory.collect { listEntities ->
                    setPersistentState {
                        // Reuses the query held in state, so an inventory change keeps the current
                        // filter instead of resetting it.
                        val searchText = query
                        // Entities without a site are dropped, so only non-null sites count as
                        // existing entries.
                        val existingHostUrl = listEntities.mapNotNull {
                            it.site
                        }

                        popularSitesSource.buildSearchResults(searchText, existingHostUrl)
                    }
                }
            }
        }
    }

    override fun handleAction(action: PopularSitesAction) {
        when (action) {
            is PopularSitesAction.StartQuery -> {
                setPersistentState {
                    popularSitesSource.buildSearchResults(action.searchText, existingItems)
                }
            }
        }
    }

    companion object : PresenterFactory<
            AddPopularSitePresenter,
            AddPopularSitePersistentState,
            TransientState> {

        override fun createPresenterState(viewModelContext: ViewModelContext): AddPopularSitePersistentState {
            return AddPopularSitePersistentState()
        }

        override fun create(
            viewModelContext: ViewModelContext,
            initialState: AddPopularSitePersistentState
        ): AddPopularSitePresenter {
            val inventoryDependencies =
                viewModelContext.inventoryDependencies()
            return AddPopularSitePresenter(
                initialState,
                inventoryDependencies.popularSitesRepo(),
                inventoryDependencies.dataSource()
            )
        }
    }
}
