/*
 * Presenter for the single-item screen: the starting state takes its item id from the fragment
 * argument ITEM_ID_KEY, and the init block then starts two collectors that fold item data and
 * app-version status into persistent state. Each UI event is routed through handleAction to a
 * handler that logs an analytics select event (except share and launch) and emits a one-shot
 * navigation via setTransientState. Handlers that need the item id or card fields read the current
 * state through observeState before emitting. onShowPasswordClick is the only handler that changes
 * persistent state.
 */
package io.valt.valtandroid.inventory.presentation.viewItem

import androidx.fragment.app.Fragment
import valsavik.di.ViewHost
import app.sharing.newViewShareMemberScreen
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsReporter
import valsavik.appversion.AppVersionState
import com.airbnb.mvrx.ViewModelContext
import valsavik.violet.VioletPresenter
import valsavik.resources.StringIds2
import valsavik.violet.PresenterFactory
import valsavik.ui2.getFragmentArguments
import valsavik.ui2.logSelectWithReporter
import valsavik.sharemembers.MemberDetailsAction
import valsavik.sharemembers.MemberDetailsActionHandler
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.UUID

class ViewItemPresenter(
    initialState: ItemViewState,
    private val dataSource: InventoryDataSourceLocal,
    private val reducer: InventoryItemViewStateMapper,
    private val viewHost: ViewHost,
    private val analyticsReporter: AnalyticsReporter,
) : VioletPresenter<ItemViewState, ViewItemNavigation, ViewItemUiEvent>(initialState),
    ActionSurfaceHolder,
    MemberDetailsActionHandler {

    override val actionSurface = ActionSurface.ACCOUNT

    companion object ViewItemPresenterFactory :
        PresenterFactory<ViewItemPresenter, ItemViewState, ViewItemNavigation> {
        override fun create(
            viewModelContext: ViewModelContext,
            initialState: ItemViewState,
        ): ViewItemPresenter {
            // All constructor collaborators come from the inventory dependency scope reachable
            // from the view model context.
            val dependencies = viewModelContext.inventoryDependencies()
            return ViewItemPresenter(
                initialState,
                dependencies.dataSource(),
                dependencies.itemReducer(),
                dependencies.viewHost(),
                dependencies.analyticsReporter()
            )
        }

        override fun createPresenterState(viewModelContext: ViewModelContext): ItemViewState {
            val arguments = viewModelContext.getFragmentArguments()
            // An absent argument, or one that is not a UUID, makes this cast throw, so the screen
            // cannot be created without a valid item id.
            val itemId = arguments.getSerializable("ITEM_ID_KEY") as UUID
            // Sharing details start with the header label, false and an empty list until the observed
            // item fills them in (the screen shows the label before the item loads).
            return ItemViewState(itemId,
                sharingDetails = ItemViewState.SharingDetails(StringIds2.sharing_header, false, emptyList())
            )
        }
    }

    init {
        viewModelScope.launch {
            // Null emissions are filtered out, so while the item is missing the state keeps
            // whatever was last mapped.
            dataSource.observeInventoryItem(initialState.itemId) { item ->
                item.filterNotNull().collect { currentItem ->
                    setPersistentState { val state = this
                        // The reducer merges the latest item into the existing state instead of
                        // rebuilding it, so fields set elsewhere, such as the update banner, are
                        // carried through.
                        reducer.withInventoryItem(currentItem, state)
                    }
                }
            }
        }

        viewModelScope.launch {
            dataSource.observeAppVersionState.collect { version ->
                val updateRequired = version == AppVersionState.UPDATE_REQUIRED
                setPersistentState { val state = this
                    // Editing permission and the banner are always written together, so they stay
                    // opposite to each other.
                    state.copy(
                        itemDetails = state.itemDetails.copy(canEditItem = !updateRequired),
                        showUpdateRequiredBanner = updateRequired,
                    )
                }
            }
        }
    }

    /**
     * Each UI event maps to exactly one handler; a new event type must be added here to have any
     * effect.
     */
    override fun handleAction(action: ViewItemUiEvent) {
        when (action) {
            ViewItemUiEvent.OnEditClick -> onEditClick()
            ViewItemUiEvent.OnShareClick -> onShareClick()
            ViewItemUiEvent.OnLaunchClick -> onLaunchClick()
            ViewItemUiEvent.OnCopyUsernameClick -> onCopyUsernameClick()
            ViewItemUiEvent.OnCopyPasswordClick -> onCopyPasswordClick()
            ViewItemUiEvent.OnShowPasswordClick -> onShowPasswordClick()
            ViewItemUiEvent.OnCopyOneTimePasswordClick -> onCopyOneTimePasswordClick()
            ViewItemUiEvent.OnCopyExpirationDateClick -> onCopyExpirationDateClick()
        }
    }

    /**
     * Only ShowMemberDetails exists to handle; it opens the share-member screen for the tapped
     * account.
     */
    override fun onAction(action: MemberDetailsAction) {
        when (action) {
            is MemberDetailsAction.ShowMemberDetails -> {
                viewHost.transitionTo {
                    newViewShareMemberScreen(action.accountId)
                }
            }
        }
    }

    fun onShowPasswordClick() {
        logSelectWithReporter(analyticsReporter, "show_password", null, "password")
        setPersistentState { val state = this
            if (state.cardDetails.showCardInfo) {
                // The displayed password text is swapped together with the visibility flag
                val password = if (!state.loginDetails.showPassword) {
                    state.cardDetails.unobfuscatedCardNumber
                } else {
                    state.cardDetails.obfuscatedCardNumber
                }
                state.copy(
                    loginDetails = state.loginDetails.copy(
                        password = password,
                        showPassword = !state.loginDetails.showPassword
                    ),
                )
            } else {
                state.copy(
                    loginDetails = state.loginDetails.copy(
                        showPassword = !state.loginDetails.showPassword
                    ),
                )
            }
        }
    }

    fun onCopyUsernameClick() {
        logSelectWithReporter(analyticsReporter, "copy_field", null, "username")
        // Copying is left to whoever consumes the navigation; the presenter only signals which
        // field to copy.
        setTransientState {
            ViewItemNavigation.NavigateToCopyUsername
        }
    }

    fun onCopyPasswordClick() {
        logSelectWithReporter(analyticsReporter, "copy_field", null, "password")
        setTransientState {
            ViewItemNavigation.NavigateToCopyPassword
        }
    }

    fun onCopyOneTimePasswordClick() {
        logSelectWithReporter(analyticsReporter, "copy_field", null, "otp")
        setTransientState {
            ViewItemNavigation.NavigateToCopyOneTimePassword
        }
    }

    fun onCopyExpirationDateClick() {
        logSelectWithReporter(analyticsReporter, "copy_field", null, "expiration_date")
        observeState { state ->
            val expirationDate = state.cardDetails.expirationDateText
            // A null or blank expiration date emits no navigation, although the analytics event
            // above has already been logged.
            if (!expirationDate.isNullOrBlank()) {
                val navigation = ViewItemNavigation.NavigateToCopyExpirationDate(state.cardDetails.expirationDateText ?: "")
                setTransientState { navigation }
            }
        }
    }

    fun onEditClick() {
        logSelectWithReporter(analyticsReporter, "edit_password")
        observeState { state ->
            val navigation = if (state.cardDetails.showCardInfo) {
                ViewItemNavigation.NavigateToEditCard(state.itemId)
            } else {
                ViewItemNavigation.NavigateToItemDetails(state.itemId)
            }
            setTransientState { navigation }
        }
    }

    fun onShareClick() {
        // No analytics event is logged for sharing, unlike the edit and copy handlers.
        observeState { state ->
            val navigation = ViewItemNavigation.NavigateToShareSheet(state.itemId)
            setTransientState { navigation }
        }
    }

    fun onLaunchClick() {
        observeState { state ->
            val url = state.siteDetails.site.let { url ->
                url.takeIf { it.startsWith("http://") || it.startsWith("https://") } ?: "https://$url"
            }
            val navigation = ViewItemNavigation.NavigateToUrl(url)
            setTransientState { navigation }
        }
    }
}
