/*
 * Shows one member of a share and the items tied to that member. The factory runs first:
 * createPresenterState reads the member's account id from the fragment arguments, fetches the
 * account and seeds the persistent state with the id and email. create then builds the presenter
 * from the inventory dependencies. From then on, init rebuilds the persistent state on every
 * inventory emission. Item-list actions either navigate to the item screen or post an action sheet
 * as transient state.
 */
package io.valt.valtandroid.inventory.presentation.sharing.shareMember

import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.inventory.list.viewstate.ItemListAction
import valsavik.inventory.list.viewstate.ItemActionHandler as ItemListActionHandler
import com.airbnb.mvrx.ViewModelContext
import valsavik.di.ViewHost
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import app.sharing.PersistentState as MemberState
import app.sharing.loadMemberState
import valsavik.ui2.getFragmentArguments
import valsavik.ui2.logSelect
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemScreen
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemUiEvent
import io.valt.valtandroid.inventory.presentation.viewItem.setViewItemArgs
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Persistent state holds the member data that survives reloads, while ShareMemberState carries
 * one-off UI effects. Feature-gate queries are delegated to the injected repo.
 */
class ViewShareMemberPresenter(
    initialState: MemberState,
    private val dataSource: InventoryDataSourceLocal,
    private val popularSitesDataSource: PopularSitesDataSourceLocal,
    private val viewHost: ViewHost,
    loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
) : VioletPresenter<MemberState, ShareMemberState, ViewItemUiEvent>(initialState),
    ActionSurfaceHolder,
    ItemListActionHandler,
    LoggedInFeatureGatesRepo by loggedInFeatureGatesRepo {

    companion object : PresenterFactory<ViewShareMemberPresenter, MemberState, ShareMemberState> {
        override fun createPresenterState(viewModelContext: ViewModelContext): MemberState {
            // If the fragment was opened without EXTRA_MEMBER_ACCOUNT_ID, checkNotNull throws
            // IllegalStateException before any lookup.
            val accountId = checkNotNull(viewModelContext.getFragmentArguments().getString("EXTRA_MEMBER_ACCOUNT_ID"))

            // The call blocks the calling thread until fetchAccount returns, because this method
            // must hand back the state directly. An unknown account also fails through
            // checkNotNull.
            return runBlocking {
                val accountDetails = checkNotNull(viewModelContext.inventoryDependencies().dataSource().fetchAccount(accountId))

                MemberState(accountId, accountDetails.email)
            }
        }

        override fun create(viewModelContext: ViewModelContext, initialState: MemberState): ViewShareMemberPresenter {
            val dependencies = viewModelContext.inventoryDependencies()
            return ViewShareMemberPresenter(initialState, dependencies.dataSource(), dependencies.popularSitesRepo(), dependencies.viewHost(), dependencies.authFeatureGatesRepo())
        }
    }

    /**
     * Reports SETTINGS as this presenter's action surface to ActionSurfaceHolder.
     */
    override val actionSurface: ActionSurface = ActionSurface.SETTINGS

    init {
        // Rebuild the persistent member state every time the inventory changes
        viewModelScope.launch {
            dataSource.observeInventory { flow ->
                flow.collect { items ->
                    val data = items.loadMemberState(initialState.accountId, dataSource, popularSitesDataSource)
                    setPersistentState {
                        data
                    }
                }
            }
        }
    }

    override fun handleAction(action: ViewItemUiEvent) {
        when (action) {
            ViewItemUiEvent.OnCopyOneTimePasswordClick -> TODO()
            ViewItemUiEvent.OnCopyPasswordClick -> TODO()
            ViewItemUiEvent.OnCopyUsernameClick -> TODO()
            ViewItemUiEvent.OnEditClick -> TODO()
            ViewItemUiEvent.OnLaunchClick -> TODO()
            ViewItemUiEvent.OnShareClick -> TODO()
            ViewItemUiEvent.OnShowPasswordClick -> TODO()
            ViewItemUiEvent.OnCopyExpirationDateClick -> TODO()
        }
    }

    /**
     * Opens ViewItemScreen for the clicked item.
     */
    private fun onViewItemClicked(action: ItemListAction.OnItemClick) {
        observeState {
            // Navigation runs inside observeState, so it happens only once pending state updates
            // are applied.
            viewHost.transitionTo {
                val screen = ViewItemScreen()

                // The item identifier is handed to the screen through its arguments
                screen.setViewItemArgs(action.item.identifier)
                screen
            }
        }
    }

    private fun proceed(action: ItemListAction.OnMoreClick) {
        logSelect("context_password")
        viewModelScope.launch {
            // Reads the current accountId so the action sheet pairs the item's identifier with
            // this member.
            observeState { memberState ->
                val actionSheet = ShareMemberState.ShowActionSheet(action.item.identifier, memberState.accountId)
                setTransientState {
                    actionSheet
                }
            }
        }
    }

    /**
     * Only OnItemClick and OnMoreClick are handled. Any other ItemListAction throws
     * IllegalArgumentException.
     */
    override fun onAction(action: ItemListAction) =
        when (action) {
            is ItemListAction.OnItemClick -> onViewItemClicked(action)
            is ItemListAction.OnMoreClick -> proceed(action)
            else -> throw IllegalArgumentException()
        }
}
