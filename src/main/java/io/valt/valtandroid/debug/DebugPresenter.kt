/*
 * Turns debug screen actions into side effects on analytics, preferences, feature gates,
 * eligibility overrides and local databases. The only persistent state it keeps itself is whether
 * analytics annotation is on. handleAction dispatches on each DebugAction subtype. Most branches
 * call a single dependency, while adding items and adding pending shares build random test data
 * inside coroutines. The companion factory takes the debug dependencies from the view model
 * context, seeds the initial state with the one-time-password flag, and constructs the presenter.
 */
package io.valt.valtandroid.debug

import valsavik.analytics.AnalyticsReporter
import valsavik.toast.ToastAnalytics
import valsavik.violet.VioletPresenter
import valsavik.violet.PresenterFactory
import valsavik.viewstate.TransientState
import com.dropbox.core.v2.sharing.AccessLevel
import valsavik.debug.DebugPersistentState
import valsavik.account2.AccountEntity
import valsavik.account2.PasswordDao
import valsavik.factory2.SetupOption
import valsavik.factory2.getPreferenceKey
import valsavik.sharing3.PendingSharesDao
import valsavik.sharing3.PendingShareEntity
import valsavik.sharedfolders.SharingAccessDao
import valsavik.sharedfolders.SharedFolderRecord
import valsavik.keyset.ItemType
import valsavik.keyset.PersistedInventoryItem
import valsavik.keyset.SecurePreferences
import valsavik.folder.FolderLocation
import valsavik.sharing.KeyRequestStatus
import valsavik.eligibility.EligibilityState
import app.di.rootProvider
import com.airbnb.mvrx.ViewModelContext
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.usecase.UpdateInventoryUseCase
import io.valt.valtandroid.scoping.MigrateToV220UseCase
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.UUID
import kotlin.random.Random

class DebugPresenter(
    initialState: DebugPersistentState,
    private val analyticsReporter: AnalyticsReporter,
    private val toastAnalytics: ToastAnalytics,
    private val migrateToV220UseCase: MigrateToV220UseCase,
    private val updateInventoryUseCase: UpdateInventoryUseCase,
    private val popularSitesDataSourceLocal: PopularSitesDataSourceLocal,
    private val dataSource: InventoryDataSourceLocal,
    private val loggedInFeatureGateRepo: LoggedInFeatureGatesRepo,
    private val pendingSharesDao: PendingSharesDao,
    private val accountDao: PasswordDao,
    private val sharingAccessDao: SharingAccessDao,
    private val normalPreferences: SecurePreferences,
) : VioletPresenter<DebugPersistentState, TransientState, DebugAction>(initialState) {

    /**
     * Syncs the annotation flag with the reporter at construction, because the reporter's
     * registered loggers, not the initial state, decide whether annotation is active.
     */
    init {
        setPersistentState { copy(isAnnotatingAnalytics = analyticsReporter.hasLogger(toastAnalytics)) }
    }

    override fun handleAction(action: DebugAction) {
        when (action) {
            DebugAction.OnAnnotateClick -> {
                // Reads the reporter rather than the state, so the toggle follows the actual
                // registration; e.g. if the logger was registered, it is removed and the flag
                // becomes false.
                val previousIsAnnotating = analyticsReporter.hasLogger(toastAnalytics)
                if (previousIsAnnotating) {
                    analyticsReporter.removeLogger(toastAnalytics)
                } else {
                    analyticsReporter.addLogger(toastAnalytics)
                }
                setPersistentState { copy(isAnnotatingAnalytics = !previousIsAnnotating) }
            }
            DebugAction.OnAddItemsClick -> {
                // Launched in GlobalScope, so the insert is not tied to this presenter's lifetime;
                // the work itself runs on the IO dispatcher.
                GlobalScope.launch {
                    withContext(Dispatchers.IO) {
                        // The range 0..100 is inclusive, so 101 items are built; websites.random()
                        // throws NoSuchElementException if the ranked list is empty.
                        val websites = popularSitesDataSourceLocal.getPopularSiteLibraryRanked()
                        // Builds random accounts from the ranked popular sites
                        val randomPasswordItems = (0..100).map { _ ->
                            val site = websites.random()
                            val newIdentifier = UUID.randomUUID()
                            val newTitle = "${site.title}-${Random.nextInt()}"
                            val newPassword = UUID.randomUUID().toString()
                            val newUsername = "${Random.nextInt()}@${site.title}.com"
                            // The item's site field gets the library entry's website, while the
                            // entry's title only feeds the title and username.
                            val newHint = site.website
                            val newNotes = UUID.randomUUID().toString()
                            return@map PersistedInventoryItem(
                                identifier = newIdentifier,
                                title = newTitle,
                                password = newPassword,
                                username = newUsername,
                                site = newHint,
                                notes = newNotes,
                                type = ItemType.ACCOUNT
                            )
                        }

                        // Throws IllegalStateException when the keyset has no main folder, so nothing
                        // gets written without a target folder.
                        val folderLocation = checkNotNull(dataSource.keysetData.mainFolderIdentifier)
                            .let { FolderLocation(it, dataSource.passwordsPathRoot) }
                        // All 101 items are written to the main folder under the passwords root in
                        // one call.
                        updateInventoryUseCase(
                            folderLocation,
                            randomPasswordItems,
                        )
                    }
                }
            }
            // Both revert actions delegate entirely to MigrateToV220UseCase and leave the
            // presenter state untouched.
            DebugAction.PreV220 -> migrateToV220UseCase.revertToPreV220()
            DebugAction.ResetOnboardingFlow -> migrateToV220UseCase.revertOnboardingFlow()
            DebugAction.ToggleMaterialDesign -> {
                // Flips the stored gate by reading and then writing the repository property; the
                // presenter state is not updated.
                loggedInFeatureGateRepo.isMaterialDesignEnabled = !loggedInFeatureGateRepo.isMaterialDesignEnabled
            }
            is DebugAction.RevokeEligibility -> action.onRevokeEligibility()
            is DebugAction.CreateSharedWithItems -> Unit // No-op
            DebugAction.OnAddPendingShareClick -> {
                // Inserts a fake account with owner access and a requested pending share
                viewModelScope.launch {
                    // Random suffixes vary the names between taps, and these same two strings link
                    // the three inserts below.
                    val sharedFolderName = "sharedFolder${Random.nextInt()}"
                    val accountId = "accountId${Random.nextInt()}"
                    // The account goes in first, with an empty user id, its account id reused as
                    // the display name, and no profile image.
                    accountDao.insert(
                        listOf(
                            AccountEntity(
                                accountId = accountId,
                                userId = "",
                                email = "email${Random.nextInt()}",
                                displayName = accountId,
                                profileImageUrl = null,
                            )
                        )
                    )
                    // Grants that account OWNER access to the new shared folder, matched by name.
                    sharingAccessDao.insert(
                        listOf(
                            SharedFolderRecord(
                                sharedFolderName,
                                accountId,
                                AccessLevel.OWNER
                            )
                        )
                    )

                    // The pending share refers to the same folder name with status REQUESTED; the
                    // three suspending inserts run one after another in this coroutine.
                    pendingSharesDao.insert(
                        PendingShareEntity(
                            sharedFolderName,
                            KeyRequestStatus.KeyRequestTag.REQUESTED
                        )
                    )
                }
            }
            // Deleting the key, rather than writing a value, leaves readers of this preference to
            // apply their default when it is absent.
            DebugAction.OnResetUnverifiedDisclaimer -> normalPreferences.deleteKey("PREF_SHOW_UNVERIFIED_DISCLAIMER")
            // The key is derived from the autofill setup option, so it matches the key that option
            // itself produces.
            DebugAction.ResetAutofillBannerState -> normalPreferences.deleteKey(SetupOption.EnableAutofill.getPreferenceKey())
        }
    }

    /**
     * Index 0 clears the override by passing null. Any other index takes a name from the state's
     * overrideOptions and looks it up with EligibilityState.valueOf; e.g. index 2 uses
     * overrideOptions[2]. An out-of-range index throws.
     */
    private fun DebugAction.RevokeEligibility.onRevokeEligibility() {
        observeState {
            val revokeEligibility = if (index == 0) {
                null
            } else {
                EligibilityState.valueOf(it.overrideOptions[index])
            }
            // The override goes to the eligibility source reached through the global rootProvider,
            // not through an injected dependency.
            rootProvider
                .getEligibilityDataSource()
                .overrideEligibility(revokeEligibility)
        }
    }

    companion object : PresenterFactory<DebugPresenter, DebugPersistentState, TransientState> {
        override fun createPresenterState(viewModelContext: ViewModelContext): DebugPersistentState {
            // Returns defaults; create then fills in the one-time-password flag on this state.
            return DebugPersistentState()
        }

        override fun create(
            viewModelContext: ViewModelContext,
            initialState: DebugPersistentState
        ): DebugPresenter {
            // Every constructor argument except ToastAnalytics comes from this debug dependency
            // set.
            val dependency = viewModelContext.inventoryDependencies()
                .debugDependencies()

            // Each presenter gets a freshly built ToastAnalytics on the application context with
            // the Main dispatcher, while the one-time-password flag is copied from the logged-out
            // feature gates.
            return DebugPresenter(
                initialState = initialState.copy(
                    oneTimePasswordEnabled = dependency.loggedOutFeatureGatesRepo.isOneTimePasswordEnabled
                ),
                analyticsReporter = dependency.analyticsReporter,
                toastAnalytics = ToastAnalytics(viewModelContext.activity.applicationContext, Dispatchers.Main),
                migrateToV220UseCase = dependency.migrateToV220UseCase,
                updateInventoryUseCase = dependency.updateInventoryUseCase,
                popularSitesDataSourceLocal = dependency.popularSitesDataSourceLocal,
                dataSource = dependency.dataSource,
                loggedInFeatureGateRepo = dependency.loggedInFeatureGateRepo,
                pendingSharesDao = dependency.pendingSharesDao,
                accountDao = dependency.accountDao,
                sharingAccessDao = dependency.sharingAccessDao,
                normalPreferences = dependency.normalPreferences,
            )
        }
    }
}
