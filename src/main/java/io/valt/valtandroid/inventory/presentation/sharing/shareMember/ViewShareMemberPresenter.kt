package io.valt.valtandroid.inventory.presentation.sharing.shareMember

import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.arguments.setItemIdentifier
import valsavik.inventory.list.viewstate.ItemListAction
import valsavik.itemlist.ItemListActionHandler
import com.airbnb.mvrx.ViewModelContext
import valsavik.di.ViewHost
import valsavik.presenter.V2PlatformParams
import valsavik.presenter.V2Presenter
import app.sharing.PersistentState as MemberState
import app.sharing.loadMemberState
import valsavik.ui.getFragmentArguments
import valsavik.ui.logSelect
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemScreen
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemUiEvent
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ViewShareMemberPresenter(
    initialState: MemberState,
    private val dataSource: InventoryDataSourceLocal,
    private val popularSitesDataSource: PopularSitesDataSourceLocal,
    private val viewHost: ViewHost,
    loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
) : V2Presenter<MemberState, ShareMemberState, ViewItemUiEvent>(initialState),
    ActionSurfaceHolder,
    ItemListActionHandler,
    LoggedInFeatureGatesRepo by loggedInFeatureGatesRepo {

    /**
     * Supplies both the first persistent state and the presenter; the state is built before create
     * receives it.
     */
    companion object : V2PlatformParams<ViewShareMemberPresenter, MemberState, ShareMemberState> {
        override fun initialPersistentState(viewModelContext: ViewModelContext): MemberState {
            // The fragment must carry EXTRA_MEMBER_ACCOUNT_ID; a missing id fails here with
            // IllegalStateException before any state exists.
            val accountId = checkNotNull(viewModelContext.getFragmentArguments().getString("EXTRA_MEMBER_ACCOUNT_ID"))

            // runBlocking blocks the calling thread until the account lookup returns, because the
            // initial state must hold the member's email up front.
            return runBlocking {
                // An unknown account id yields null and fails creation instead of showing a screen
                // with no member.
                val accountDetails = checkNotNull(viewModelContext.inventoryDependencies().dataSource().fetchAccount(accountId))

                MemberState(accountId, accountDetails.email)
            }
        }

        override fun create(viewModelContext: ViewModelContext, initialState: MemberState): ViewShareMemberPresenter {
            val dependencies = viewModelContext.inventoryDependencies()
            return ViewShareMemberPresenter(initialState, dependencies.dataSource(), dependencies.popularSitesRepo(), dependencies.viewHost(), dependencies.authFeatureGatesRepo())
        }
    }

    override val actionSurface: ActionSurface = ActionSurface.SETTINGS

    init {
        // Rebuild the persistent member state every time the inventory changes
        viewModelScope.launch {
            dataSource.observeInventory { flow ->
                flow.collect { items ->
                    val data = loadMemberState(items, initialState.accountId, dataSource, popularSitesDataSource)
                    setPersistentState {
                        data
                    }
                }
            }
        }
    }

    override fun handleViewItemAction(action: ViewItemUiEvent) {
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

    private fun onViewItemClicked(action: ItemListAction.OnItemClick) {
        updateState {
            // Navigation runs inside updateState, so it happens only when the state update is
            // applied.
            viewHost.transitionTo {
                val screen = ViewItemScreen()

                // The item identifier is handed to the screen through its arguments
                screen.setItemIdentifier(action.item.identifier)
                screen
            }
        }
    }

    private fun proceed(action: ItemListAction.OnMoreClick) {
        logSelect("context_password")
        viewModelScope.launch {
            // The action sheet pairs the tapped item with the member's account id taken from the
            // current state.
            updateState { memberState ->
                val actionSheet = ShareMemberState.ShowActionSheet(action.item.identifier, memberState.accountId)
                updateInventoryState {
                    actionSheet
                }
            }
        }
    }

    /**
     * Only item clicks and more clicks are handled; any other ItemListAction throws
     * IllegalArgumentException.
     */
    override fun onShareAction(action: ItemListAction) =
        when (action) {
            is ItemListAction.OnItemClick -> onViewItemClicked(action)
            is ItemListAction.OnMoreClick -> proceed(action)
            else -> throw IllegalArgumentException()
        }
}
