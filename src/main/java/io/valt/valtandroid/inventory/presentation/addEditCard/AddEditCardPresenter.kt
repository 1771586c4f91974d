/*
 * Drives a screen for adding or editing a payment card item by turning UI events into copies of a
 * persistent state and emitting one-off navigation through transient state. It checks the card
 * number, expiry and title as they change. On creation it either clears sharing and remove options
 * for a new card or loads the stored item and binds its fields. Saving starts in onSaveClick,
 * which fetches folders first; a new card that FolderMembership reports as already contained goes
 * to an overwrite dialog, whose confirm saves and whose cancel unlocks the form. Saves and deletes
 * run through the injected use cases, and a preference flag makes the first-card prompt appear at
 * most once.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import kotlinx.coroutines.Dispatchers
import valsavik.violet.VioletPresenter
import valsavik.violet.PresenterFactory
import valsavik.validation.CardValidator
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsReporter
import valsavik.folder.InventoryFolder
import valsavik.folder.InventoryItem
import valsavik.format.isCardItem
import valsavik.keyset.ItemType
import valsavik.keyset.SecurePreferences
import com.airbnb.mvrx.ViewModelContext
import valsavik.sharemembers.ShareMemberActionHandler
import valsavik.sharemembers.ShareMemberActionHandler.ShareMemberAction
import valsavik.ui2.logSelectWithReporter
import valsavik.ui2.logShownWithReporter
import valsavik.ui2.logSucceedWithReporter
import valsavik.ui2.getFragmentArguments
import valsavik.membership.FolderMembership
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.usecase.DeleteInventoryItemUseCase
import io.valt.valtandroid.inventory.usecase.UpdateInventoryItemUseCase
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import io.valt.valtandroid.shared.exceptions.CannotDeleteException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Built through the companion factory; the dispatcher defaults to Dispatchers.Default and is used
 * only by saveItem's coroutine.
 */
class AddEditCardPresenter(
    initialState: AddEditCardPersistentState,
    private val dataSource: InventoryDataSourceLocal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val updateInventoryItemUseCase: UpdateInventoryItemUseCase,
    private val analyticsReporter: AnalyticsReporter,
    private val deleteInventoryItemUseCase: DeleteInventoryItemUseCase,
    private val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
    private val normalPreferences: SecurePreferences
) : VioletPresenter<AddEditCardPersistentState, AddEditCardNavigation, AddEditCardEvent>(initialState), ShareMemberActionHandler, ActionSurfaceHolder {

    /**
     * Read from the initial state so the holder value exists before the init coroutine runs; the
     * same value is passed on to bindItem.
     */
    override val actionSurface: ActionSurface = initialState.actionSurface

    /**
     * Loading starts as soon as the presenter is constructed; it runs in viewModelScope because
     * initializeItem suspends.
     */
    init {
        viewModelScope.launch {
            initializeItem(initialState.mode, actionSurface)
        }
    }

    companion object :
        PresenterFactory<AddEditCardPresenter, AddEditCardPersistentState, AddEditCardNavigation> {

        /**
         * A missing mode argument falls back to AddNewCard, and a missing or wrongly typed action
         * surface falls back to UNKNOWN. Sharing availability set here is later replaced: bindItem
         * uses loggedInFeatureGatesRepo in edit mode, and clearCardState sets it to false in add
         * mode.
         */
        override fun createPresenterState(viewModelContext: ViewModelContext): AddEditCardPersistentState {
            val args = viewModelContext.getFragmentArguments()
            val mode = args.getParcelable<CardMode>("mode") ?: CardMode.AddNewCard
            val actionSurface = args.getSerializable("action_surface") as? ActionSurface ?: ActionSurface.UNKNOWN
            val sharingEnabledState = inventoryDependencies().authFeatureGatesRepo().isSharingEnabled

            return AddEditCardPersistentState(
                mode = mode,
                actionSurface = actionSurface,
                sharingDetails = AddEditCardPersistentState.SharingDetails(
                    isAvailable = sharingEnabledState
                )
            )
        }

        override fun create(
            viewModelContext: ViewModelContext,
            initialState: AddEditCardPersistentState
        ): AddEditCardPresenter {
            // Every collaborator comes from one dependency container scoped to the view model
            // context.
            val presenterDependencies = inventoryDependencies(viewModelContext).addEditCardDependencies()

            return AddEditCardPresenter(
                initialState = initialState,
                dataSource = presenterDependencies.dataSource,
                dispatcher = presenterDependencies.dispatcher,
                updateInventoryItemUseCase = presenterDependencies.updateInventoryItemUseCase,
                analyticsReporter = presenterDependencies.analyticsReporter,
                deleteInventoryItemUseCase = presenterDependencies.deleteInventoryItemUseCase,
                loggedInFeatureGatesRepo = presenterDependencies.loggedInFeatureGatesRepo,
                normalPreferences = presenterDependencies.normalPreferences,
            )
        }
    }

    /**
     * A delete click only opens the confirmation dialog; deletion happens on OnConfirmDeleteClick.
     * Cancelling the overwrite dialog recomputes saveEnabled and clears isSaving, undoing the lock
     * set by onSaveClick. Confirming it saves without repeating the overwrite check.
     */
    override fun handleAction(action: AddEditCardEvent) {
        when (action) {
            AddEditCardEvent.OnDeleteClick -> onDismiss()
            is AddEditCardEvent.ExpirationChanged -> onExpiryChanged(action)
            is AddEditCardEvent.NotesChanged -> onCardFieldChanged(action)
            is AddEditCardEvent.CardNumberChanged -> onNumberChanged(action)
            AddEditCardEvent.OnSaveClick -> onSaveClick()
            is AddEditCardEvent.CardTitleChanged -> onTitleChanged(action)
            is AddEditCardEvent.UsernameChanged -> onCardHolderSelected(action)
            AddEditCardEvent.OnOverwriteDialogCancelClick -> onRefreshValidity()
            AddEditCardEvent.OnOverwriteDialogConfirmClick -> onSaveEnabledChanged()
            AddEditCardEvent.OnConfirmDeleteClick -> onRemoveClicked()
        }
    }

    /**
     * Adding a member opens the share sheet for the stored item, and viewing a member navigates to
     * that account.
     */
    override fun onAction(action: ShareMemberAction) {
        when (action) {
            is ShareMemberAction.AddShareMember -> onCreateShare()
            is ShareMemberAction.ViewShareMember -> onViewShareMember(action)
        }
    }

    /**
     * State changes only once the expiry field loses focus, so partial typing never updates the
     * month, year or error flag. The year is stored shortened to two digits, but completeness is
     * checked on the year exactly as entered.
     */
    private fun onExpiryChanged(action: AddEditCardEvent.ExpirationChanged) {
        if (!action.hasFocus) {
            // True shows the error message.
            val showExpiryError = isExpiryValid(
                action.expirationMonth,
                action.expirationYear,
                action.isValidDate
            ).not()

            setPersistentState { val it = this
                it.copy(
                    expirationMonth = action.expirationMonth,
                    expirationYear = toShortYear(action.expirationYear),
                    saveEnabled = isCardDataComplete(
                        it.cardNumber,
                        action.expirationMonth,
                        action.expirationYear,
                        it.cardTitle
                    ),
                    showExpirationErrorMsg = showExpiryError
                )
            }
        }
    }

    /**
     * Only a four-character year is cut to its last two characters, so "2027" becomes "27"; "27"
     * or "202" come back unchanged.
     */
    private fun toShortYear(year: String): String {
        if (year.length == 4) {
            return try {
                year.subSequence(2, 4).toString()
            } catch (e: IndexOutOfBoundsException) {
                return year
            }
        }
        return year
    }

    /**
     * Notes take no part in the save-enabled check, so editing them never changes saveEnabled.
     */
    private fun onCardFieldChanged(action: AddEditCardEvent.NotesChanged) {
        setPersistentState { val it = this
            it.copy(
                notes = action.notes,
            )
        }
    }

    /**
     * Completeness and number validity are computed separately. An 11-digit number shows the
     * invalid-number message, yet it can still leave saving enabled because completeness only
     * needs more than one character.
     */
    private fun onNumberChanged(action: AddEditCardEvent.CardNumberChanged) {
        setPersistentState { val it = this
            it.copy(
                cardNumber = action.cardNumber,
                saveEnabled = isCardDataComplete(
                    action.cardNumber,
                    it.expirationMonth,
                    it.expirationYear,
                    it.cardTitle
                ),
                showInvalidNumberMessage = isValidCardNumber(action.cardNumber).not()
            )
        }
    }

    /**
     * The name on the card is not required for completeness, so saveEnabled is left as it was.
     */
    private fun onCardHolderSelected(action: AddEditCardEvent.UsernameChanged) {
        setPersistentState { val it = this
            it.copy(
                nameOnCard = action.username
            )
        }
    }

    /**
     * The other fields come from the observed state, and only the title comes from the action.
     */
    private fun onTitleChanged(action: AddEditCardEvent.CardTitleChanged) {
        observeState { passwordState ->
            setPersistentState { val it = this
                it.copy(
                    saveEnabled = isCardDataComplete(
                        passwordState.cardNumber,
                        passwordState.expirationMonth,
                        passwordState.expirationYear,
                        action.cardTitle
                    ),
                    cardTitle = action.cardTitle
                )
            }
        }
    }

    /**
     * Reached from the overwrite dialog's confirm, so it saves straight away from the current
     * state and skips the folder check.
     */
    private fun onSaveEnabledChanged() {
        observeState { passwordState ->
            saveItem(buildItem(passwordState), passwordState.mode is CardMode.EditCardMode)
        }
    }

    /**
     * Reached from the overwrite dialog's cancel; it clears isSaving and restores saveEnabled from
     * the current fields.
     */
    private fun onRefreshValidity() {
        observeState { state ->
            setPersistentState { val it = this
                it.copy(
                    saveEnabled = isCardDataComplete(
                        state.cardNumber,
                        state.expirationMonth,
                        state.expirationYear,
                        state.cardTitle
                    ),
                    isSaving = false
                )
            }
        }
    }

    /**
     * Save is disabled and isSaving is set before folders load, so the button cannot start another
     * save while this one is pending.
     */
    private fun onSaveClick() {
        viewModelScope.launch {
            setPersistentState { val it = this
                it.copy(
                    saveEnabled = false,
                    isSaving = true
                )
            }
            dataSource.fetchAllFolders { folders ->
                updateFolders(folders)
            }
        }
    }

    /**
     * The removal is logged before anything else. In add mode there is no existingItem, so the
     * coroutine throws CannotDeleteException. Otherwise navigation to the list is set once the
     * delete use case returns.
     */
    private fun onRemoveClicked() {
        observeState { state ->
            logSelectWithReporter(
                analyticsReporter = analyticsReporter,
                target = "remove_entry",
                context = "payment_card"
            )
            viewModelScope.launch {
                val item = state.existingItem ?: throw CannotDeleteException()
                deleteInventoryItemUseCase(item.identifier).also {
                    setTransientState {
                        AddEditCardNavigation.NavigateToInventoryList
                    }
                }
            }
        }
    }

    /**
     * A new card has nothing to share or remove, so both the sharing section and the remove button
     * are hidden.
     */
    private fun clearCardState() {
        setPersistentState { val it = this
            it.copy(
                sharingDetails = it.sharingDetails.copy(isAvailable = false),
                showRemoveButton = false
            )
        }
    }

    /**
     * Navigates only when an item is already stored; in add mode the shown event is logged but no
     * navigation follows.
     */
    fun onCreateShare() {
        logShownWithReporter(
            analyticsReporter = analyticsReporter,
            screenName = "create_share",
        )
        observeState { state ->
            state.existingItem?.let { item ->
                setTransientState {
                    AddEditCardNavigation.NavigateToShareSheet(item.identifier)
                }
            }
        }
    }

    /**
     * The member's account ID is taken from the action, not from state.
     */
    private fun onViewShareMember(action: ShareMemberAction.ViewShareMember) {
        logShownWithReporter(
            analyticsReporter = analyticsReporter,
            screenName = "view_share_member",
        )
        observeState {
            setTransientState { AddEditCardNavigation.NavigateToViewMember(action.accountId) }
        }
    }

    /**
     * Only opens the delete confirmation dialog; nothing is removed here.
     */
    private fun onDismiss() {
        setTransientState {
            AddEditCardNavigation.NavigateToDeleteDialog
        }
    }

    /**
     * Decides whether the item counts as already present in one of the fetched folders.
     */
    private fun checkForOverwrite(folders: List<InventoryFolder>, item: InventoryItem) =
        FolderMembership.containsItem(folders, item)

    /**
     * Edit mode always saves. The overwrite dialog appears only for a new card whose built item is
     * reported as already contained, and in that case no save happens until the user confirms.
     */
    private fun updateFolders(folders: List<InventoryFolder>) {
        observeState { state ->
            val item = buildItem(state)
            val isOverwrite = checkForOverwrite(folders, item)

            if (state.mode !is CardMode.EditCardMode && isOverwrite) {
                setTransientState { AddEditCardNavigation.NavigateToOverwriteDialog }
            } else {
                saveItem(item, state.mode is CardMode.EditCardMode)
            }
        }
    }

    /**
     * After the update use case calls back, the whole inventory is fetched and the success event
     * is logged with the inventory size as a string. The card items are then counted to decide the
     * next screen. The first-card flag is written before navigation, so the prompt cannot be
     * chosen again by a later save.
     */
    private fun saveItem(item: InventoryItem, isEditMode: Boolean) {
        viewModelScope.launch(dispatcher) {
            updateInventoryItemUseCase(item) { _ ->
                dataSource.fetchInventory { inventoryItems ->
                    logSucceedWithReporter(
                        analyticsReporter,
                        "payment_creation",
                        ActionSurface.INVENTORY,
                        inventoryItems.size.toString()
                    )

                    val cardItems = inventoryItems.filter(::isCardItem)
                    val showCardCreationModal = shouldShowFirstCardModal(cardItems.size, isEditMode)

                    val navigation = if (showCardCreationModal) {
                        AddEditCardNavigation.NavigateToCardName(cardName = item.title)
                    } else {
                        AddEditCardNavigation.NavigateToInventoryList
                    }

                    if (showCardCreationModal) {
                        normalPreferences.putBoolean(
                            "dbx_passwords_first_card_modal_shown",
                            true
                        )
                    }

                    setPersistentState { val it = this
                        it.copy(
                            isSaving = false
                        )
                    }

                    setTransientState { navigation }
                }
            }
        }
    }

    /**
     * Example: flag unset, otherDevices of 1, exactly one card item and add mode gives true; a
     * second card, or an edit of the first one, gives false.
     */
    private fun shouldShowFirstCardModal(numCardItems: Int, isEditMode: Boolean): Boolean {
        return normalPreferences.getBoolean("dbx_passwords_first_card_modal_shown", false).not() // the first card has never been created
            && dataSource.otherDevices > 0 // you have more than 1 device in your account
            && numCardItems == 1 // this is the first card item in inventory
            && !isEditMode
    }

    /**
     * Editing copies the existing item, so its identifier and parent folders carry over. A new
     * card gets a random UUID on each call, which means the item checked in updateFolders and the
     * one saved from the overwrite confirm have different identifiers. A non-numeric or empty
     * month becomes null.
     */
    private fun buildItem(state: AddEditCardPersistentState): InventoryItem = state.existingItem?.copy(
        title = state.cardTitle,
        password = state.cardNumber,
        username = state.nameOnCard,
        notes = state.notes,
        type = ItemType.CARD,
        expirationMonth = state.expirationMonth.toIntOrNull(),
        expirationYear = parseExpiryYear(state)
    )
        ?: InventoryItem(
            identifier = UUID.randomUUID(),
            title = state.cardTitle,
            password = state.cardNumber,
            username = state.nameOnCard,
            notes = state.notes,
            type = ItemType.CARD,
            expirationMonth = state.expirationMonth.toIntOrNull(),
            expirationYear = parseExpiryYear(state),
            parentFolderIds = emptyList()
        )

    /**
     * A two-character year is prefixed with "20", so "27" becomes 2027. "2027" parses directly,
     * and an empty or non-numeric year gives null.
     */
    private fun parseExpiryYear(state: AddEditCardPersistentState) = if (state.expirationYear.length == 2) {
        "20${state.expirationYear}".toIntOrNull()
    } else {
        state.expirationYear.toIntOrNull()
    }

    /**
     * Add mode only clears the sharing and remove options. Edit mode binds the item through the
     * data source callback, so the form fills in after the fetch returns.
     */
    private suspend fun initializeItem(mode: CardMode, actionSurface: ActionSurface) {
        when (mode) {
            is CardMode.AddNewCard -> {
                clearCardState()
            }
            is CardMode.EditCardMode -> dataSource.fetchInventoryItem(mode.itemId) { inventoryItem ->
                bindItem(inventoryItem, mode, actionSurface)
            }
        }
    }

    /**
     * A stored item that is not a card is only logged, and binding goes ahead anyway.
     */
    private fun bindItem(item: InventoryItem, mode: CardMode, actionSurface: ActionSurface) {
        if (item.type != ItemType.CARD) {
            timber.log.Timber.e("Item type is not a card!!")
        }

        // Null expiry fields bind as empty strings, and a stored year binds in full, so 2027 is
        // shown as "2027" until the expiry field next loses focus.
        setPersistentState { val state = this
            val cardNumber = item.password
            val expiryMonth = if (item.expirationMonth != null) {
                "${item.expirationMonth}"
            } else {
                ""
            }
            val expiryYear = if (item.expirationYear != null) {
                "${item.expirationYear}"
            } else {
                ""
            }
            val nameOnCard = item.username ?: ""
            val expirationNotes = item.notes ?: ""
            val cardTitle = item.title
            // Works from the stored nullable integers, so a missing month or year leaves saving
            // disabled.
            val saveEnabled = isCardDataValid(
                item.password,
                item.expirationMonth,
                item.expirationYear,
                item.title
            )
            // In edit mode, sharing availability comes from the logged-in feature gates rather
            // than the gate read when the state was first created.
            val sharingEnabled = loggedInFeatureGatesRepo.isSharingEnabled

            // Members from all share details are merged, the current account is dropped, and the
            // list is grouped by account ID, keeping one entry per account in the order of its
            // first appearance.
            val sharingMembers = item.shareDetails?.flatMap {
                it.members
            }?.filterNot {
                it.account.accountId == dataSource.accountId
            }?.groupBy { it.account.accountId }?.values?.map { it.first() }.orEmpty().map { it.account }

            state.copy(
                existingItem = item,
                mode = mode,
                actionSurface = actionSurface,
                cardNumber = cardNumber,
                expirationMonth = expiryMonth,
                expirationYear = expiryYear,
                saveEnabled = saveEnabled,
                nameOnCard = nameOnCard,
                cardTitle = cardTitle,
                notes = expirationNotes,
                sharingDetails = AddEditCardPersistentState.SharingDetails(
                    isAvailable = sharingEnabled,
                    members = sharingMembers
                ),
                showInvalidNumberMessage = isValidCardNumber(cardNumber).not(),
                isSaving = false
            )
        }
    }

    /**
     * An empty number counts as valid, so no message shows on an empty field. Anything shorter
     * than 12 characters is invalid; for example, "4111" shows the message.
     */
    private fun isValidCardNumber(cardNumber: String): Boolean {
        return if (cardNumber.isEmpty()) {
            true
        } else if (cardNumber.length < 12) {
            false
        } else {
            val cardValidator = CardValidator(cardNumber)
            // A number with a recognised brand is checked by the validator; otherwise any number
            // of 12 or more characters counts as valid here.
            if (cardValidator.brand() != com.braintreepayments.cardform.utils.CardType.UNKNOWN && cardValidator.brand() != com.braintreepayments.cardform.utils.CardType.EMPTY) {
                cardValidator.isValid()
            } else {
                true
            }
        }
    }

    /**
     * Null month or year becomes an empty string, which then fails the completeness check.
     */
    private fun isCardDataValid(
        cardNumber: String,
        expirationMonth: Int?,
        expirationYear: Int?,
        cardTitle: String
    ) = isCardDataComplete(
        cardNumber,
        expirationMonth?.toString() ?: "",
        expirationYear?.toString() ?: "",
        cardTitle
    )

    /**
     * Example: number "41", month "1", year "2" and title "Visa" gives false because the year
     * needs at least two characters; year "27" gives true.
     */
    private fun isCardDataComplete(
        cardNumber: String,
        expirationMonth: String,
        expirationYear: String,
        cardTitle: String
    ): Boolean = cardNumber.length > 1 &&
            expirationMonth.isNotEmpty() &&
            expirationYear.isNotEmpty() &&
            expirationYear.length > 1 &&
            cardTitle.isNotEmpty()

    /**
     * When both fields are empty, no error is shown. Otherwise the result relies entirely on the
     * date flag supplied with the event.
     */
    private fun isExpiryValid(
        month: String,
        year: String,
        isValidDate: Boolean,
    ): Boolean =
        if (month.isEmpty() && year.isEmpty()) {
            true
        } else {
            isValidDate
        }
}
