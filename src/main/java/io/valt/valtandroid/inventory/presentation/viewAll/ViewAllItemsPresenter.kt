/*
 * Presents the screen that lists every inventory item, holding a ViewAllState whose list_items are
 * rebuilt through buildItems whenever the inventory, app-version state, pending shares, search
 * query or suggestion dismissal changes. User input comes in through two dispatchers:
 * onItemListAction for list rows and handleAction for screen-level controls. Each handler updates
 * persistent state, emits a one-shot ViewAllItemsAction for the view, or asks the ViewHost to
 * navigate or finish. The companion first builds the initial state from seen-flags, autofill
 * availability and feature gates, then constructs the presenter from the dependencies resolved for
 * the same ViewModelContext. Coroutine work runs in viewModelScope, while the RxJava
 * email-verification subscription lives in a CompositeDisposable released in onCleared.
 */
package io.valt.valtandroid.inventory.presentation.viewAll

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ViewModelContext
import valsavik.additem.setEditItemArguments
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.SessionUploader
import valsavik.appversion.AppVersionState
import valsavik.autofillsearch.ItemsLoadState
import valsavik.autofillsearch.ViewAllState
import valsavik.autofillsearch.buildItems
import valsavik.eligibility.VerifyEmailDataSourceRemote
import valsavik.folder.InventoryItem
import freemium.withItemId
import app.di.rootProvider
import valsavik.di.ViewHost
import valsavik.inventory.list.viewstate.ItemListAction
import valsavik.itemlist.ItemListActionHandler
import valsavik.keyset.PasswordGenerator
import valsavik.keyset.StringProvider
import valsavik.ui2.logSelectWithReporter
import valsavik.factory2.SetupOption as InventoryFeature
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import valsavik.setup2.setActionSurfaceDirect as setActionSurface
import io.valt.valtandroid.inventory.presentation.viewItem.setViewItemArgs
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import io.valt.valtandroid.autofill.AutofillDataSourceLocal
import io.valt.valtandroid.autofill.FillAutofillFieldsBehavior
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.export.ExportInventoryBehavior
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.freemium.FreemiumUpgradeScreen
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addEditItem.EditItemTarget
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import io.valt.valtandroid.settings.SettingsScreen
import io.valt.valtandroid.settings.setup.view.ConnectComputerScreen
import io.valt.valtandroid.settings.setup.view.EnableAutofillScreen
import timber.log.Timber

/**
 * Delegates LoggedInFeatureGatesRepo to the injected repo, so gate properties can be read straight
 * off the presenter; as ActionSurfaceHolder it reports INVENTORY as its surface.
 */
class ViewAllItemsPresenter(
    initialState: ViewAllState,
    private val viewHost: ViewHost,
    private val dataSource: InventoryDataSourceLocal,
    private val autofillDataSource: AutofillDataSourceLocal,
    private val popularSitesDataSourceLocal: PopularSitesDataSourceLocal,
    private val analyticsReporter: AnalyticsReporter,
    private val fillAutofillFieldsBehavior: FillAutofillFieldsBehavior,
    private val stringProvider: StringProvider,
    private val verifyEmailDataSourceRemote: VerifyEmailDataSourceRemote,
    private val clientMetricsReporter: SessionUploader,
    private val passwordGenerator: PasswordGenerator,
    private val exportInventoryBehavior: ExportInventoryBehavior,
    loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
) : VioletPresenter<ViewAllState, ViewAllItemsAction, ViewAllAction>(initialState), ActionSurfaceHolder, ItemListActionHandler, LoggedInFeatureGatesRepo by loggedInFeatureGatesRepo {

    /**
     * Also passed to exportInventoryBehavior in onExportClick, so exports are attributed to the
     * inventory surface.
     */
    override val actionSurface: ActionSurface = ActionSurface.INVENTORY

    /**
     * Holds the Rx subscriptions added by handleEmailSubscription; it is disposed once in
     * onCleared, and RxJava disposes anything added to a disposed CompositeDisposable immediately.
     */
    private val disposables = CompositeDisposable()

    init {
        // Every inventory emission replaces items, marks loading as LOADED and rebuilds list_items
        // via applyInventoryList; collection lasts until viewModelScope is cancelled.
        viewModelScope.launch {
            dataSource.observeInventory { flow ->
                flow.collect { list ->
                    setPersistentState { applyInventoryList(list, this) }
                }
            }
        }
        // Each emission recomputes updateAppError, which is true only for UPDATE_REQUIRED; list
        // items are rebuilt because buildItems receives the whole state.
        dataSource.observeAppVersionState
            .onEach { appVersionState ->
                setPersistentState {
                    copy(
                        updateAppError = appVersionState == AppVersionState.UPDATE_REQUIRED
                    ).refreshListItems()
                }
            }
            .launchIn(viewModelScope)
        // Each time these callbacks run they start a new collection or subscription, so how often
        // observeState invokes them decides how many collectors are active.
        observeState { observePendingShares(it) }
        // The state argument is ignored; the callback only starts another email-status
        // subscription.
        observeState { handleEmailSubscription() }
    }

    /**
     * The filter lets only true values through, so this path can only hide the banner; it
     * subscribes on the io scheduler, and errors are logged through Timber rather than crashing.
     */
    private fun handleEmailSubscription() {
        disposables.add(dataSource.emailVerificationStatus()
            .filter { it }
            .subscribeOn(Schedulers.io())
            .subscribe(
                ::handleEmailVerified,
                Timber.Forest::e
            ))
    }

    /**
     * Only the Rx subscriptions need manual disposal here; the coroutine collectors end with
     * viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Observes pending shares while sharing is enabled.
     */
    private fun observePendingShares(state: ViewAllState) {
        // Sharing is false in the initial state whenever autofill is in progress, so in that mode
        // pendingShares keeps its previous value and no flow is collected.
        if (!state.isSharingEnabled) return

        dataSource.pendingShares()
            .onEach { items ->
                setPersistentState { copy(pendingShares = items).refreshListItems() }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The new list is the receiver of buildItems, but the search query, suggestion flag and
     * pending shares come from the state passed in, so those filters carry over to the fresh
     * inventory.
     */
    private fun applyInventoryList(
        list: List<InventoryItem>,
        state: ViewAllState
    ): ViewAllState {
        val listItems = list.buildItems(stringProvider, state, popularSitesDataSourceLocal, autofillDataSource)
        return state.copy(
            items = list,
            items_loaded = ItemsLoadState.LOADED,
            list_items = listItems
        )
    }

    /**
     * Sets showEnableAutofill-style banner flag as the negation of isVerified: true hides the
     * verification banner, false shows it.
     */
    private fun handleEmailVerified(isVerified: Boolean) {
        if (isVerified) {
            setPersistentState { copy(showEmailVerificationBanner = false) }
        } else {
            setPersistentState { copy(showEmailVerificationBanner = true) }
        }
    }

    /**
     * Quota applies only when items are not unlimited. For example, with maxItems 50 and 50 items,
     * the user is sent to the upgrade screen tagged "add_at_quota"; with 49 items, or with
     * unlimited quota, a transient action opens the item-type chooser sheet.
     */
    private fun handleQuotaState(state: ViewAllState) {
        val quotaEnabled = !state.quotaInfo.isItemsUnlimited
        val maxItems = state.quotaInfo.maxItems
        val isOverQuota = quotaEnabled && state.items.size >= maxItems

        if (isOverQuota) {
            viewHost.transitionTo {
                FreemiumUpgradeScreen().apply {
                    withItemId("add_at_quota")
                }
            }
        } else {
            setTransientState { ViewAllItemsAction.NavigateToChooseItemTypeAddSheet }
        }
    }

    /**
     * While autofilling, a tap fills the pending fields with the tapped item; otherwise it opens
     * the item's detail screen by its identifier.
     */
    private fun handleItemSelected(event: ItemListAction.OnItemClick) {
        observeState {
            if (autofillDataSource.isAutofilling) {
                navigateBackWithItem(event.item)
            } else {
                viewHost.transitionTo {
                    ViewItemScreen().apply {
                        setViewItemArgs(event.item.identifier)
                    }
                }
            }
        }
    }

    /**
     * Hands the item to fillAutofillFieldsBehavior inside viewModelScope; no navigation is done
     * here.
     */
    private fun navigateBackWithItem(item: InventoryItem) {
        viewModelScope.launch {
            fillAutofillFieldsBehavior.invoke(item)
        }
    }

    private fun createSettingsScreen(): Fragment {
        return SettingsScreen()
    }

    /**
     * Logs the add under POPULAR_SITES with the suggestion's title, then opens the add/edit screen
     * pre-targeted at the suggestion's site URL, attributed to INVENTORY.
     */
    private fun onPopularSiteClick(event: ItemListAction.OnSuggestionAddClick) {
        logSelectWithReporter(analyticsReporter, "add_account", ActionSurface.POPULAR_SITES, event.item.title)
        viewHost.transitionTo {
            AddEditItemScreen().apply {
                setEditItemArguments(EditItemTarget.ByUrl(event.item.site), ActionSurface.INVENTORY)
            }
        }
    }

    /**
     * Emits a transient OpenItem carrying the identifier and the current autofill flag, leaving it
     * to the view to decide how to open the item's context options.
     */
    private fun onMoreClick(event: ItemListAction.OnMoreClick) {
        logSelectWithReporter(analyticsReporter, "context_password")
        viewModelScope.launch {
            observeState {
                val effect = ViewAllItemsAction.OpenItem(
                    event.item.identifier,
                    autofillDataSource.isAutofilling
                )
                setTransientState { effect }
            }
        }
    }

    /**
     * Emits a transient OpenSharedFolder so the view opens the folder the pending share belongs
     * to.
     */
    private fun onPendingShareInfoClick(event: ItemListAction.OnPendingShareInfoClick) {
        viewModelScope.launch {
            observeState {
                val effect = ViewAllItemsAction.OpenSharedFolder(event.sharedFolderId)
                setTransientState { effect }
            }
        }
    }

    /**
     * The seen flag is persisted first, so createInitialState reports suggestionsDismissed on
     * later visits; the refresh then drops the suggestions from the current list.
     */
    private fun onSuggestionDismissClick() {
        viewModelScope.launch {
            dataSource.markAsSeen(InventoryFeature.InventorySuggestions)
            setPersistentState { copy(suggestionsDismissed = true).refreshListItems() }
        }
    }

    /**
     * Object actions such as OnSuggestionDismissClick match by equality, while the others match by
     * type and pass their payload on.
     */
    override fun onItemListAction(action: ItemListAction) {
        when (action) {
            is ItemListAction.OnItemClick -> handleItemSelected(action)
            is ItemListAction.OnMoreClick -> onMoreClick(action)
            is ItemListAction.OnSuggestionAddClick -> onPopularSiteClick(action)
            ItemListAction.OnSuggestionDismissClick -> onSuggestionDismissClick()
            is ItemListAction.OnPendingShareInfoClick -> onPendingShareInfoClick(action)
        }
    }

    /**
     * Screen-level dispatcher; each branch maps one ViewAllAction to a private handler.
     */
    override fun handleAction(action: ViewAllAction) {
        when (action) {
            is ViewAllAction.OnSearchQueryChange -> onQueryChanged(action.query)
            ViewAllAction.OnAddClick -> onAddClick()
            ViewAllAction.OnSettingsClick -> onSettingsClick()
            ViewAllAction.OnEnableAutofillContinueClick -> onEnableAutofillContinueClick()
            ViewAllAction.OnEnableAutofillDismissClick -> onEnableAutofillDismissClick()
            ViewAllAction.OnConnectComputerContinueClick -> onConnectComputerContinueClick()
            ViewAllAction.OnConnectComputerDismissClick -> onConnectComputerDismissClick()
            ViewAllAction.OnExportClick -> onExportClick()
            ViewAllAction.OnLearnMoreClick -> onLearnMoreClick()
            ViewAllAction.OnVerifyEmailClick -> onVerifyEmailClick()
            ViewAllAction.OnCancelAutofillClick -> onCancelAutofillClick()
        }
    }

    /**
     * Storing the query alone would not filter anything; the refresh runs buildItems with the new
     * query.
     */
    private fun onQueryChanged(query: String) {
        setPersistentState { copy(searchQuery = query).refreshListItems() }
    }

    /**
     * The check uses the item count and the quotaInfo from the current state; in this presenter
     * quotaInfo is set only in createInitialState.
     */
    private fun onAddClick() = observeState { state ->
        handleQuotaState(state)
    }

    /**
     * Settings opens as a new screen through the ViewHost.
     */
    private fun onSettingsClick() {
        viewHost.transitionTo { createSettingsScreen() }
    }

    /**
     * Marks the prompt seen and hides it before navigating; because the flag is persisted,
     * createInitialState keeps showEnableAutofill false on later visits.
     */
    private fun onEnableAutofillContinueClick() {
        logSelectWithReporter(analyticsReporter, "enable_autofill")
        viewModelScope.launch {
            dataSource.markAsSeen(InventoryFeature.EnableAutofill)
            setPersistentState { copy(showEnableAutofill = false) }
            viewHost.transitionTo {
                EnableAutofillScreen().apply {
                    setActionSurface(ActionSurface.INVENTORY)
                }
            }
        }
    }

    /**
     * Same persistence as the continue path but without navigation, so dismissing also suppresses
     * the prompt permanently.
     */
    private fun onEnableAutofillDismissClick() {
        viewModelScope.launch {
            dataSource.markAsSeen(InventoryFeature.EnableAutofill)
            setPersistentState { copy(showEnableAutofill = false) }
        }
    }

    /**
     * Mirrors the enable-autofill flow: persist seen, hide the card, then open the
     * connect-computer screen attributed to INVENTORY.
     */
    private fun onConnectComputerContinueClick() {
        viewModelScope.launch {
            dataSource.markAsSeen(InventoryFeature.ConnectComputer)
            setPersistentState { copy(showConnectComputer = false) }
            viewHost.transitionTo {
                ConnectComputerScreen().apply {
                    setActionSurface(ActionSurface.INVENTORY)
                }
            }
        }
    }

    /**
     * Persisting the seen flag makes createInitialState compute showConnectComputer as false from
     * then on.
     */
    private fun onConnectComputerDismissClick() {
        viewModelScope.launch {
            dataSource.markAsSeen(InventoryFeature.ConnectComputer)
            setPersistentState { copy(showConnectComputer = false) }
        }
    }

    /**
     * The behavior receives the data source itself plus the INVENTORY surface and runs in
     * viewModelScope.
     */
    private fun onExportClick() {
        viewModelScope.launch {
            exportInventoryBehavior.invoke(dataSource, actionSurface)
        }
    }

    /**
     * Opens a help page in whatever app handles ACTION_VIEW for that URI, launched through the
     * ViewHost.
     */
    private fun onLearnMoreClick() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://help.example/installs/passwords-discontinuation")
        )
        viewHost.startActivity(intent)
    }

    /**
     * Sends the verification request with the current auth token; the banner clears later, only
     * when emailVerificationStatus emits true.
     */
    private fun onVerifyEmailClick() {
        viewModelScope.launch {
            verifyEmailDataSourceRemote.sendEmailVerification(dataSource.authToken)
        }
    }

    /**
     * Closes the screen with a canceled result.
     */
    private fun onCancelAutofillClick() {
        // The result carries an empty Intent, so no item data goes back to the caller.
        viewHost.finishActivityWithResult(Activity.RESULT_CANCELED, Intent())
    }

    /**
     * Reports password strength statistics of the inventory.
     */
    suspend fun logPasswordsStrength() {
        // Computes strength stats with passwordGenerator and uploads them with the auth token;
        // being suspend, the caller supplies the coroutine, since nothing in this presenter calls
        // it.
        clientMetricsReporter.reportPasswordStats(
            dataSource.authToken,
            dataSource.getPasswordStrengthStats(passwordGenerator)
        )
    }

    // Rebuilds the displayed list items from the current state.
    private fun ViewAllState.refreshListItems(): ViewAllState =
        copy(list_items = items.buildItems(stringProvider, this, popularSitesDataSourceLocal, autofillDataSource))

    companion object : PresenterFactory<ViewAllItemsPresenter, ViewAllState, ViewAllItemsAction> {

        // Resolves the same inventory dependencies used by create and feeds them, plus the root
        // Android features source, into createInitialState.
        override fun createPresenterState(viewModelContext: ViewModelContext): ViewAllState {
            val dependencies = inventoryDependencies(viewModelContext)
            return createInitialState(
                dependencies.dataSource(),
                rootProvider.getAndroidFeaturesDataSource(),
                dependencies.autofillDataSource(),
                dependencies.authFeatureGatesRepo()
            )
        }

        // Derives banner and mode flags from persisted seen-flags, device autofill state and
        // gates. For example, autofill available, not enabled and prompt unseen gives
        // showEnableAutofill true, while any of those failing gives false. Sharing is off during
        // autofill even when its gate is on. The deprecation banner is suppressed when read-only
        // is on, since the read-only banner then shows instead.
        fun createInitialState(
            inventoryDataSource: InventoryDataSourceLocal,
            androidFeaturesDataSource: AndroidFeaturesDataSourceLocal,
            autofillDataSource: AutofillDataSourceLocal,
            authFeatureGatesRepo: LoggedInFeatureGatesRepo,
        ): ViewAllState {
            val suggestionsDismissed = inventoryDataSource.hasBeenSeen(InventoryFeature.InventorySuggestions)
            val showConnectComputer = !inventoryDataSource.hasBeenSeen(InventoryFeature.ConnectComputer)
            val enableAutofillSeen = inventoryDataSource.hasBeenSeen(InventoryFeature.EnableAutofill)
            val autofillAvailable = androidFeaturesDataSource.isAutofillAvailable()
            val autofillEnabled = androidFeaturesDataSource.isAutofillEnabled()
            val showEnableAutofill = autofillAvailable && !autofillEnabled && !enableAutofillSeen
            val sharingEnabled = authFeatureGatesRepo.isSharingEnabled && !autofillDataSource.isAutofilling
            val passwordsReadOnlyEnabled = authFeatureGatesRepo.isPasswordsReadOnlyEnabled
            val showDeprecationBanner =
                authFeatureGatesRepo.isPasswordsDeprecationStartEnabled && !passwordsReadOnlyEnabled
            val showReadOnlyBanner = authFeatureGatesRepo.isPasswordsReadOnlyEnabled
            val autofillDisabled = authFeatureGatesRepo.isAutofillDisabled
            val autofilling = autofillDataSource.isAutofilling
            val quotaInfo = inventoryDataSource.quotaInfo
            return ViewAllState(
                suggestionsDismissed = suggestionsDismissed,
                isAutofilling = autofilling,
                showEnableAutofill = showEnableAutofill,
                showConnectComputer = showConnectComputer,
                showDeprecationBanner = showDeprecationBanner,
                isPasswordsReadOnly = passwordsReadOnlyEnabled,
                isAutofillDisabled = autofillDisabled,
                isSharingEnabled = sharingEnabled,
                quotaInfo = quotaInfo,
                showReadOnlyBanner = showReadOnlyBanner,
            )
        }

        // Arguments are positional and must follow the constructor order: resourceProvider fills
        // stringProvider and popularSitesRepo fills popularSitesDataSourceLocal.
        override fun create(viewModelContext: ViewModelContext, initialState: ViewAllState): ViewAllItemsPresenter {
            val dependencies = inventoryDependencies(viewModelContext)
            return ViewAllItemsPresenter(
                initialState,
                dependencies.viewHost(),
                dependencies.dataSource(),
                dependencies.autofillDataSource(),
                dependencies.popularSitesRepo(),
                dependencies.analyticsReporter(),
                dependencies.fillAutofillFieldsBehavior(),
                dependencies.resourceProvider(),
                dependencies.verifyEmailDataSourceRemote(),
                dependencies.clientMetricsReporter(),
                dependencies.passwordGenerator(),
                dependencies.exportInventoryBehavior(),
                dependencies.loggedInFeatureGatesRepo()
            )
        }
    }
}
