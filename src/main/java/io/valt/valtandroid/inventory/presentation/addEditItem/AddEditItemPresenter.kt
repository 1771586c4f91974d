/*
 * Runs the screen for creating or editing an inventory login item and keeps every form field in
 * one persistent state, changed only through copy reducers. Screen events reach handleAction and
 * share events reach onAction, and each handler either updates that state or emits a one-shot
 * navigation through setTransientState. On construction, initializeItem fills the form from a
 * title, a URL or a stored item. Saving disables the button, loads all folders to check for a
 * conflicting item and may ask for overwrite confirmation. It then calls the update use case and
 * picks the next screen from the PasswordChangeResult.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsReporter
import valsavik.inventoryhelpers.Loaded
import valsavik.inventoryhelpers.hasConflictingItem
import valsavik.folder.InventoryFolder
import valsavik.folder.InventoryItem
import com.airbnb.mvrx.ViewModelContext
import valsavik.logging.Logger
import valsavik.otp.OtpUriParser
import valsavik.keyset.ItemType
import valsavik.keyset.OtpType
import valsavik.keyset.PasswordGenerator
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import valsavik.network2.Result
import valsavik.sharemembers.ShareMemberActionHandler
import valsavik.ui2.getFragmentArguments
import valsavik.ui2.logSelectWithReporter as logClickEvent
import valsavik.ui2.logSucceedWithReporter as logEvent
import valsavik.ui2.logSelectWithReporter as logShareEvent
import valsavik.updates.PasswordChangeResult
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.usecase.DeleteInventoryItemUseCase
import io.valt.valtandroid.inventory.usecase.UpdateInventoryItemUseCase
import io.valt.valtandroid.models.Otp
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import io.valt.valtandroid.shared.exceptions.CannotDeleteException
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sharing and analytics go through the ShareMemberActionHandler and ActionSurfaceHolder
 * interfaces. The dispatcher is used only by saveItem; every other coroutine here runs on
 * viewModelScope's own dispatcher.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class AddEditItemPresenter(
    initialState: AddEditItemPersistentState,
    private val dataSource: InventoryDataSourceLocal,
    private val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
    private val popularSitesDataSourceLocal: PopularSitesDataSourceLocal,
    private val passwordGenerator: PasswordGenerator,
    private val analyticsReporter: AnalyticsReporter,
    private val deleteInventoryItemUseCase: DeleteInventoryItemUseCase,
    private val updateInventoryItemUseCase: UpdateInventoryItemUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : VioletPresenter<AddEditItemPersistentState, AddEditItemNavigation, AddEditItemEvent>(initialState),
    ShareMemberActionHandler,
    ActionSurfaceHolder {
    /**
     * The current account's email, used as the default username for new items; onItemLoaded
     * filters members by dataSource.accountId instead.
     */
    val accountId: String get() = dataSource.currentAccount.email

    /**
     * Save is allowed only when both title and password are non-empty, e.g. title "Mail" with
     * password "" gives false; whitespace counts as filled.
     */
    fun isTitleAndPasswordFilled(
        title: String,
        password: String,
    ): Boolean = title.isNotEmpty() && password.isNotEmpty()

    /**
     * Final save step, reached from onFoldersLoaded when there is no conflict or the item is being
     * edited, and from the overwrite confirmation.
     */
    fun saveItem(item: InventoryItem) {
        viewModelScope.launch(dispatcher) {
            // The callback gets the PasswordChangeResult, then reloads the inventory only so the
            // analytics event can carry the item count as its value, e.g. "12" for twelve items.
            updateInventoryItemUseCase(item) { result ->
                dataSource.fetchInventory { items ->
                    logEvent(analyticsReporter, "password_creation", actionSurface, items.size.toString())
                    // after saving item, hide the progress bar again
                    setPersistentState { copy(showProgressBar = false) }
                    // An unchanged existing password goes straight back to the list; a changed one
                    // opens the update dialog with the item's title and new password.
                    setTransientState {
                        when (result) {
                            PasswordChangeResult.DidNotChangeExistingPassword -> AddEditItemNavigation.NavigateToInventoryList
                            PasswordChangeResult.DidChangeExistingPassword ->
                                AddEditItemNavigation.NavigateToPasswordUpdateDialog(item.title, item.password)
                        }
                    }
                }
            }
        }
    }

    /**
     * Taken from the initial state and not updated afterwards; saveItem passes it with the
     * creation analytics event.
     */
    override val actionSurface: ActionSurface = initialState.actionSurface

    /**
     * Fills the form as soon as the presenter exists; in ById mode the fields stay at their
     * initial values until the stored item arrives.
     */
    init {
        viewModelScope.launch {
            initializeItem(initialState.mode, initialState.actionSurface)
        }
    }

    /**
     * logShareEvent and logClickEvent are both aliases of logSelectWithReporter, so both handlers
     * log a select event.
     */
    override fun onAction(action: ShareMemberActionHandler.ShareMemberAction) {
        when (action) {
            is ShareMemberActionHandler.ShareMemberAction.AddShareMember -> onAddShareMember()
            is ShareMemberActionHandler.ShareMemberAction.ViewShareMember -> onViewShareMember(action)
        }
    }

    /**
     * Every AddEditItemEvent case is routed to one handler; the when is exhaustive, so a new event
     * type must be added here.
     */
    override fun handleAction(action: AddEditItemEvent) {
        when (action) {
            is AddEditItemEvent.TitleChanged -> onTitleChanged(action)
            is AddEditItemEvent.UsernameChanged -> onUsernameChanged(action)
            is AddEditItemEvent.PasswordChanged -> onPasswordChange(action)
            is AddEditItemEvent.NotesChanged -> onNotesChanged(action)
            is AddEditItemEvent.WebsiteChanged -> onWebsiteChanged(action)
            AddEditItemEvent.OnSaveClick -> onSaveClicked()
            AddEditItemEvent.OnDeleteClick -> requestDelete()
            AddEditItemEvent.OnGeneratePasswordClick -> onGeneratePasswordClick()
            AddEditItemEvent.OnConfirmDeleteClick -> onConfirmDeleteClicked()
            AddEditItemEvent.OnPasswordStrengthInfoClick -> onPasswordStrengthInfoClick()
            AddEditItemEvent.OnPasswordStrengthSettingsClick -> onPasswordSettingsClicked()
            AddEditItemEvent.OnShowPasswordClick -> onTogglePasswordVisibility()
            is AddEditItemEvent.PasswordGenerated -> onPasswordGenerated(action)
            AddEditItemEvent.OnPasswordFieldClick -> onDismissSettings()
            AddEditItemEvent.OnOverwriteDialogConfirmClick -> onOverwriteDialogConfirmClick()
            AddEditItemEvent.OnOverwriteDialogCancelClick -> onOverwriteDialogCancelClick()
            is AddEditItemEvent.OneTimePasswordSecretChanged -> onOtpChanged(action)
            is AddEditItemEvent.BarcodeChanged -> onQrScanned(action)
        }
    }

    /**
     * Nothing is navigated for an unsaved item, because without existingItem there is no
     * identifier for the share sheet.
     */
    private fun onAddShareMember() {
        logShareEvent(analyticsReporter, "create_share")
        observeState { state ->
            state.existingItem?.let { item ->
                val effect = AddEditItemNavigation.NavigateToShareSheet(item.identifier)
                setTransientState { effect }
            }
        }
    }

    /**
     * The state is not read; observeState only wraps the navigation to the member's account.
     */
    private fun onViewShareMember(action: ShareMemberActionHandler.ShareMemberAction.ViewShareMember) {
        logShareEvent(analyticsReporter, "view_share_member")
        observeState { _ ->
            val effect = AddEditItemNavigation.NavigateToViewMember(action.accountId)
            setTransientState { effect }
        }
    }

    private fun requestDelete() {
        setTransientState { AddEditItemNavigation.NavigateToDeleteDialog }
    }

    /**
     * The delete flow is two steps: requestDelete shows the dialog and this runs on its
     * confirmation.
     */
    private fun onConfirmDeleteClicked() {
        observeState { state ->
            logClickEvent(analyticsReporter, "delete_password")
            viewModelScope.launch {
                // Reaching here without a stored item throws CannotDeleteException inside the
                // coroutine, so the use case is not called and no navigation happens.
                val item = state.existingItem ?: throw CannotDeleteException()
                deleteInventoryItemUseCase(item.identifier)

                // Goes to the list after deleteInventoryItemUseCase returns; a throw from it skips
                // this.
                setTransientState { AddEditItemNavigation.NavigateToInventoryList }
            }
        }
    }

    /**
     * Uses the length and counts of numbers and symbols currently stored in passwordSettings,
     * which onPasswordGenerated may have changed.
     */
    fun onGeneratePasswordClick() {
        logClickEvent(analyticsReporter, "generate_password")
        observeState { state ->
            viewModelScope.launch {
                val generatedPassword =
                    passwordGenerator.generatePassword(
                        length = state.passwordSettings.passwordLength,
                        numberOfNumbers = state.passwordSettings.numberOfNumbers,
                        numberOfSymbols = state.passwordSettings.numberOfSymbols,
                    )
                val strength = passwordGenerator.analyzePassword(generatedPassword)
                // The new password is analysed before storing, so the strength shown matches it.
                // isVisible = true opens the password settings, which onDismissSettings closes
                // when the password field is clicked.
                setPersistentState {
                    copy(
                        saveEnabled = isTitleAndPasswordFilled(title, generatedPassword),
                        loginDetails =
                            loginDetails.copy(
                                password = generatedPassword,
                                passwordDetails = Loaded(strength),
                            ),
                        passwordSettings = passwordSettings.copy(isVisible = true),
                    )
                }
            }
        }
    }

    // Event Handlers
    fun onPasswordChange(action: AddEditItemEvent.PasswordChanged): Job =
        viewModelScope.launch {
            // Strength is recomputed for each keystroke in its own launched coroutine, and the
            // returned Job lets callers wait for it.
            val strength = passwordGenerator.analyzePassword(action.newPassword)
            setPersistentState {
                copy(
                    saveEnabled = isTitleAndPasswordFilled(title, action.newPassword),
                    loginDetails =
                        loginDetails.copy(
                            password = action.newPassword,
                            passwordDetails = Loaded(strength),
                        ),
                )
            }
        }

    /**
     * Notes and website do not affect saveEnabled, which depends only on title and password.
     */
    fun onNotesChanged(action: AddEditItemEvent.NotesChanged) {
        setPersistentState { copy(notes = action.newNotes) }
    }

    /**
     * The chosen length and counts are kept in passwordSettings so a later generate click reuses
     * them. The strength comes from the event, so nothing is analysed here.
     */
    fun onPasswordGenerated(action: AddEditItemEvent.PasswordGenerated) {
        // Like a typed or generated-on-click password, this recomputes saveEnabled from the title
        // and the new password.
        setPersistentState {
            copy(
                saveEnabled = isTitleAndPasswordFilled(title, action.password),
                loginDetails =
                    loginDetails.copy(
                        password = action.password,
                        passwordDetails = Loaded(action.passwordStrength),
                    ),
                passwordSettings =
                    passwordSettings.copy(
                        numberOfNumbers = action.numberOfNumbers,
                        numberOfSymbols = action.numberOfSymbols,
                        passwordLength = action.passwordLength,
                    ),
            )
        }
    }

    /**
     * Re-checks saveEnabled against the current password, e.g. clearing the title disables save
     * even with a password present.
     */
    fun onTitleChanged(action: AddEditItemEvent.TitleChanged) {
        setPersistentState {
            copy(
                saveEnabled = isTitleAndPasswordFilled(action.newTitle, loginDetails.password),
                title = action.newTitle,
            )
        }
    }

    fun onUsernameChanged(action: AddEditItemEvent.UsernameChanged) {
        setPersistentState {
            copy(loginDetails = loginDetails.copy(username = action.newUsername))
        }
    }

    fun onWebsiteChanged(action: AddEditItemEvent.WebsiteChanged) {
        setPersistentState { copy(website = action.newWebsite) }
    }

    /**
     * Only OtpUriParser decides whether the scanned text is valid. A successful parse replaces the
     * whole OTP, while a failure is logged and shows the save error dialog without changing the
     * state.
     */
    fun onQrScanned(action: AddEditItemEvent.BarcodeChanged) {
        val result = OtpUriParser.parse(action.barcode)
        when (result) {
            is Result.Success -> {
                val otp = result.value
                setPersistentState { copy(otpDetails = otpDetails.copy(oneTimePassword = otp)) }
            }

            is Result.Failure -> {
                Logger.log(result.reason, "Issue in QR data parsing")
                setTransientState { AddEditItemNavigation.NavigateToSaveErrorDialog }
            }
        }
    }

    /**
     * Editing the secret by hand keeps the other OTP fields. Without an OTP it creates a
     * time-based one, e.g. no OTP and secret "X" gives a TOTP with secret "X".
     */
    fun onOtpChanged(action: AddEditItemEvent.OneTimePasswordSecretChanged) {
        observeState { state ->
            val existingOtp = state.otpDetails.oneTimePassword

            // If the existing OTP secret is non-blank and the new secret is blank -> no-op
            if (action.newOneTimePasswordSecret.isBlank() && existingOtp?.secret?.isNotBlank() == true) {
                // Stops a blank value from wiping a stored secret, e.g. existing "ABC" and new ""
                // leaves "ABC"; blank over a blank or missing secret is still written.
                return@observeState
            }

            val updatedOtp =
                existingOtp?.copy(
                    secret = action.newOneTimePasswordSecret,
                ) ?: Otp(
                    type = OtpType.TimeBasedOneTimePassword,
                    secret = action.newOneTimePasswordSecret,
                )

            setPersistentState {
                copy(
                    otpDetails = otpDetails.copy(oneTimePassword = updatedOtp),
                )
            }
        }
    }

    /**
     * Disables save and shows progress before the folder fetch, so repeated taps cannot start a
     * second save. Both are restored in saveItem or by the overwrite cancel.
     */
    fun onSaveClicked() {
        viewModelScope.launch {
            // Disable the save button
            setPersistentState {
                copy(saveEnabled = false, showProgressBar = true)
            }
            dataSource.fetchAllFolders { folders ->
                onFoldersLoaded(folders)
            }
        }
    }

    /**
     * Flips the current visibility, so two clicks return to the starting value.
     */
    fun onTogglePasswordVisibility() {
        setPersistentState { copy(loginDetails = loginDetails.copy(showPassword = !this.loginDetails.showPassword)) }
    }

    fun onPasswordStrengthInfoClick() {
        setTransientState { AddEditItemNavigation.NavigateToPasswordStrengthInfoDialog }
    }

    fun onPasswordSettingsClicked() {
        logClickEvent(analyticsReporter, "password_settings")
        setTransientState { AddEditItemNavigation.NavigateToPasswordStrengthSettings }
    }

    fun onDismissSettings() {
        setPersistentState { copy(passwordSettings = passwordSettings.copy(isVisible = false)) }
    }

    /**
     * The save was interrupted at the conflict check, so this re-derives saveEnabled from the
     * fields and hides the progress bar.
     */
    private fun onOverwriteDialogCancelClick() {
        observeState { state ->
            setPersistentState {
                copy(
                    saveEnabled = isTitleAndPasswordFilled(state.title, state.loginDetails.password),
                    showProgressBar = false,
                )
            }
        }
    }

    /**
     * Builds the item from the state again and saves without repeating the conflict check.
     */
    private fun onOverwriteDialogConfirmClick() {
        observeState { state ->
            saveItem(buildItemFromState(state))
        }
    }

    /**
     * hasConflictingItem compares the built item with all folders. Editing by id never asks, so a
     * stored item is updated in place.
     */
    private fun onFoldersLoaded(folders: List<InventoryFolder>) {
        observeState { state ->
            val item = buildItemFromState(state)
            val hasConflict = hasConflictingItem(folders, item)
            // Outside edit mode a conflicting item needs confirmation before it is saved
            if (state.mode !is EditItemTarget.ById && hasConflict) {
                setTransientState { AddEditItemNavigation.NavigateToOverwriteDialog }
            } else {
                saveItem(item)
            }
        }
    }

    /**
     * Called once from init with the mode and action surface from the initial state. Title and URL
     * modes prepare a new item and focus the username; id mode loads the stored item
     * asynchronously.
     */
    suspend fun initializeItem(
        mode: EditItemTarget,
        actionSurface: ActionSurface,
    ) {
        when (mode) {
            is EditItemTarget.ByTitle -> {
                // New items start with the account email as username and sharing unavailable,
                // since nothing is stored yet to share.
                val username = accountId
                setPersistentState {
                    copy(
                        actionSurface = actionSurface,
                        mode = mode,
                        title = mode.title,
                        loginDetails = loginDetails.copy(username = username),
                        sharingDetails = sharingDetails.copy(isAvailable = false),
                    )
                }
                setTransientState { AddEditItemNavigation.NavigateToFocusUsername }
            }

            is EditItemTarget.ByUrl -> {
                // A known popular site supplies both title and website. Otherwise the raw URL
                // becomes the title and the website stays as it was, e.g. unknown "a.example"
                // gives title "a.example".
                val popularSite = popularSitesDataSourceLocal.getPopularSiteByWebsite(mode.url)
                val username = accountId
                if (popularSite != null) {
                    setPersistentState {
                        copy(
                            actionSurface = actionSurface,
                            mode = mode,
                            title = popularSite.title,
                            website = popularSite.website,
                            loginDetails = loginDetails.copy(username = username),
                            sharingDetails = sharingDetails.copy(isAvailable = false),
                        )
                    }
                } else {
                    setPersistentState {
                        copy(
                            actionSurface = actionSurface,
                            mode = mode,
                            title = mode.url,
                            loginDetails = loginDetails.copy(username = username),
                            sharingDetails = sharingDetails.copy(isAvailable = false),
                        )
                    }
                }
                setTransientState { AddEditItemNavigation.NavigateToFocusUsername }
            }

            is EditItemTarget.ById ->
                dataSource.fetchInventoryItem(mode.itemId) { item ->
                    onItemLoaded(item, mode, actionSurface)
                }
        }
    }

    /**
     * Fills every field from the stored item, mapping a null username, notes or site to "". Saving
     * this item unchanged therefore stores "" rather than null for those fields.
     */
    fun onItemLoaded(
        item: InventoryItem,
        mode: EditItemTarget,
        actionSurface: ActionSurface,
    ) {
        // Analysed before the reducer so the strength is ready when the state is copied.
        val strength = passwordGenerator.analyzePassword(item.password)
        setPersistentState {
            // The sharing gate is read from loggedInFeatureGatesRepo here, replacing the value set
            // in createPresenterState.
            val sharingEnabled = loggedInFeatureGatesRepo.isSharingEnabled
            // Accounts of the shared folder members other than the current account, grouped per account
            val members =
                item.shareDetails
                    .flatMap { it.members }
                    .filter { it.account.accountId != dataSource.accountId }
                    .groupBy { it.account.accountId }
                    .map { it.value.first() }
                    .map { it.account }
            copy(
                existingItem = item,
                actionSurface = actionSurface,
                mode = mode,
                saveEnabled = isTitleAndPasswordFilled(item.title, item.password),
                title = item.title,
                notes = item.notes ?: "",
                website = item.site ?: "",
                loginDetails =
                    loginDetails.copy(
                        username = item.username ?: "",
                        password = item.password,
                        showPassword = false,
                        passwordDetails = Loaded(strength),
                    ),
                sharingDetails = AddEditItemPersistentState.SharingDetails(sharingEnabled, members),
                otpDetails = otpDetails.copy(oneTimePassword = item.otp),
            )
        }
    }

    /**
     * Returns the item that saving will write. For an existing item, copy keeps its identifier,
     * type and folders and overwrites only the edited fields.
     */
    fun buildItemFromState(state: AddEditItemPersistentState): InventoryItem {
        val existing = state.existingItem
        return if (existing != null) {
            existing.copy(
                title = state.title,
                password = state.loginDetails.password,
                username = state.loginDetails.username,
                site = state.website,
                otp = state.otpDetails.oneTimePassword,
                notes = state.notes,
            )
        } else {
            // New items get a random UUID, type ACCOUNT and no parent folder. Each call gives a
            // new identifier, so the item used for the conflict check and the one saved after
            // confirmation differ in id.
            InventoryItem(
                identifier = UUID.randomUUID(),
                title = state.title,
                password = state.loginDetails.password,
                username = state.loginDetails.username,
                site = state.website,
                otp = state.otpDetails.oneTimePassword,
                notes = state.notes,
                type = ItemType.ACCOUNT,
                parentFolderIds = emptyList(),
            )
        }
    }

    /**
     * MvRx factory: createPresenterState builds the initial state from fragment arguments and
     * feature gates, and create wires the presenter's dependencies.
     */
    companion object : PresenterFactory<AddEditItemPresenter, AddEditItemPersistentState, AddEditItemNavigation> {
        override fun createPresenterState(viewModelContext: ViewModelContext): AddEditItemPersistentState {
            val bundle = viewModelContext.getFragmentArguments()
            // Missing arguments fall back to a new item with an empty title and the UNKNOWN action
            // surface.
            val mode = bundle.getParcelable<EditItemTarget>("mode") ?: EditItemTarget.ByTitle("")
            val actionSurface = bundle.getSerializable("action_surface") as? ActionSurface ?: ActionSurface.UNKNOWN
            // These flags only decide whether the sharing and OTP sections are available;
            // onItemLoaded later replaces sharingDetails.
            val sharingEnabled = inventoryDependencies().authFeatureGatesRepo().isSharingEnabled
            val oneTimePasswordEnabled =
                inventoryDependencies(viewModelContext).noAuthFeatureGatesRepo().isOneTimePasswordEnabled
            return AddEditItemPersistentState(
                actionSurface = actionSurface,
                mode = mode,
                otpDetails = AddEditItemPersistentState.OtpDetails(isAvailable = oneTimePasswordEnabled),
                sharingDetails = AddEditItemPersistentState.SharingDetails(isAvailable = sharingEnabled),
            )
        }

        override fun create(
            viewModelContext: ViewModelContext,
            initialState: AddEditItemPersistentState,
        ): AddEditItemPresenter {
            // The dispatcher argument is omitted, so production presenters save on
            // Dispatchers.Default.
            val dependencies = inventoryDependencies(viewModelContext).addEditItemDependencies()
            return AddEditItemPresenter(
                initialState,
                dependencies.dataSource,
                dependencies.loggedInFeatureGatesRepo,
                dependencies.popularSitesDataSourceLocal,
                dependencies.passwordGenerator,
                dependencies.analyticsReporter,
                dependencies.deleteInventoryItemUseCase,
                dependencies.updateInventoryItemUseCase,
            )
        }
    }
}
