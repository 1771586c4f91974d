/*
 * Drives a bottom sheet that shares inventory items with people, publishing every change as a
 * `CreateShareViewState` through a `StateFlow`. `initialize` must run first: it reads the item ids
 * from the arguments, loads contacts other than the current account and reads the disclaimer
 * preference. `setSelected` marks the contacts to share with. `shareWith` then shares with a typed
 * email address and each selected contact in turn, and stops with an error state on the first
 * unrecoverable failure. When every share completes, it either shows a success message or first
 * shows a dialog about unverified recipients.
 */
package io.valt.valtandroid.inventory.presentation.sharing.initiate

import android.content.DialogInterface
import android.os.Bundle
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import valsavik.account2.PasswordDao
import valsavik.keyset.SecurePreferences
import valsavik.keyset.StringProvider
import valsavik.network2.Result
import valsavik.resources.StringIds2
import valsavik.zc.ShareStatus
import valsavik.zc.isRecoverable
import valsavik.zc.statusOf
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.inventory.sharing.initiate.CreateShareUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class CreateShareBehavior(
    private val dataSource: InventoryDataSourceLocal,
    private val createSharedFolder: CreateShareUseCase,
    private val accountDao: PasswordDao,
    private val stringProvider: StringProvider,
    private val normalPreferences: SecurePreferences,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope
) {
    /**
     * Each update reads the current value and emits a modified copy of it.
     */
    private val mutableStateFlow = MutableStateFlow(CreateShareViewState())
    val viewStateFlow = mutableStateFlow.asStateFlow()

    /**
     * Assigned only in `initialize`, so calling `shareWith` earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var itemsToShare: List<UUID>

    /**
     * A single response gives a message naming that recipient, whatever its status. Otherwise the
     * message counts `SUCCESS` entries, so three responses with two successes give 2, and an empty
     * list gives 0.
     */
    private fun buildSuccessMessage(responses: List<Pair<ShareStatus, String>>): String {
        return if (responses.size == 1) {
            val name = responses.first().second
            stringProvider.formatString(StringIds2.share_create_success_with_email, name)
        } else {
            val count = responses.count {
                it.first == ShareStatus.SUCCESS
            }
            stringProvider.formatString(StringIds2.share_create_success_multiple, count)
        }
    }

    /**
     * `shareWith` passes true to close the sheet; the unverified-dialog path passes false so the
     * sheet stays open.
     */
    suspend fun emitSuccessState(responses: List<Pair<ShareStatus, String>>, dismissSheet: Boolean) {
        mutableStateFlow.emit(
            mutableStateFlow.value.withSuccess(
                successMessage = buildSuccessMessage(responses),
                dismissSheet = dismissSheet
            ))
    }

    /**
     * The stored false is read by the next `initialize`, so the disclaimer stays hidden from then
     * on.
     */
    suspend fun hideDisclaimer() {
        normalPreferences.putBoolean("PREF_SHOW_UNVERIFIED_DISCLAIMER", false)
        mutableStateFlow.emit(mutableStateFlow.value.copy(showDisclaimer = false))
    }

    /**
     * With any successes, shows the success message without dismissing the sheet; with none, only
     * hides the progress bar.
     */
    private fun onUnverifiedOkClicked(
        activity: FragmentActivity,
        responses: List<Pair<ShareStatus, String>>,
        sheetBehavior: CreateShareBehavior,
        dialog: DialogInterface,
        which: Int
    ) {
        activity.lifecycleScope.launch {
            if (responses.isNotEmpty()) {
                sheetBehavior.emitSuccessState(responses, false)
            } else {
                mutableStateFlow.emit(mutableStateFlow.value.copy(
                    showProgressBar = false,
                    dismissSheet = false))
            }
        }
    }

    /**
     * Runs on the IO dispatcher and throws `IllegalStateException` through `error` or `check` on
     * missing or malformed arguments.
     */
    suspend fun initialize(arguments: Bundle?) {
        withContext(ioDispatcher) {
            with(arguments ?: error("Create Share Sheet must have arguments")) {
                val itemIds = getSerializable("EXTRA_INVENTORY_ITEM_IDS")
                        ?: error("Create Share Sheet arguments must contain EXTRA_INVENTORY_ITEM_IDS")
                check(itemIds is List<*>) { "EXTRA_INVENTORY_ITEM_IDS must be a List of InventoryItem ids" }
                val itemIdList = itemIds as List<*>
                check(itemIdList.isNotEmpty()) { "EXTRA_INVENTORY_ITEM_IDS List must not be empty" }
                // Only the first element is type-checked, so the cast below trusts the remaining
                // ones.
                check(itemIdList.first() is UUID) { "EXTRA_INVENTORY_ITEM_IDS List must contain UUIDs" }
                @Suppress("UNCHECKED_CAST")
                itemsToShare = itemIdList as List<UUID>
            }

            // Drops the signed-in account so the user cannot pick themselves as a recipient.
            val contacts = accountDao.getAll().mapNotNull {
                if (it.accountId != dataSource.accountId) {
                    CreateShareViewState.Contact(it)
                } else {
                    null
                }
            }

            // Defaults to true when the preference was never written.
            val showDisclaimer = normalPreferences.getBoolean("PREF_SHOW_UNVERIFIED_DISCLAIMER", true)

            // Replaces the whole state instead of copying it, so any earlier flags are reset.
            mutableStateFlow.emit(CreateShareViewState(showProgressBar = false,
                showDisclaimer = showDisclaimer,
                contacts = contacts))
        }
    }

    /**
     * Matches contacts by `accountId`, not by object identity. The update is launched
     * asynchronously, so it lands after this call returns.
     */
    fun setSelected(selectedContact: CreateShareViewState.Contact, selected: Boolean) {
        scope.launch(defaultDispatcher) {
            val contacts = mutableStateFlow.value.contacts.map {
                if (it.accountEntity.accountId == selectedContact.accountEntity.accountId) {
                    it.copy(isSelected = selected)
                } else {
                    it
                }
            }
            mutableStateFlow.emit(mutableStateFlow.value.copy(contacts = contacts))
        }
    }

    /**
     * The returned `Job` lets the caller wait for or cancel the whole share.
     */
    fun shareWith(activity: FragmentActivity, recipientEmailAddress: String): Job = scope.launch {
        // A new share clears the last one's error, so its renders do not show that error's dialog again.
        mutableStateFlow.emit(mutableStateFlow.value.copy(showProgressBar = true, showErrorMessage = false))

        // Prevent adding an invalid email to the error screen.
        val legacyEmail = if (Patterns.EMAIL_ADDRESS.matcher(recipientEmailAddress).matches()) {
            recipientEmailAddress
        } else {
            null
        }

        // Outcome of each share attempt, paired with the recipient's email or display name.
        val responses = mutableListOf<Pair<ShareStatus, String>>()

        if (legacyEmail != null) {
            // The typed address is tried before any contact, and an unrecoverable failure here
            // means no contact is attempted.
            var result = createSharedFolder(legacyEmail, itemsToShare)
            if (result is Result.Failure && !result.isRecoverable()) {
                mutableStateFlow.emit(mutableStateFlow.value.showError())
                return@launch
            } else {
                responses.add(Pair(result.statusOf(), legacyEmail))
            }
        }

        // The filter takes a snapshot of the selected contacts, so deselections launched inside
        // the loop do not change which contacts it visits.
        mutableStateFlow.value.contacts.filter { it.isSelected }.forEach { selectedContact ->
            var result = createSharedFolder(selectedContact.accountEntity, itemsToShare)
            if (result is Result.Failure && !result.isRecoverable()) {
                mutableStateFlow.emit(mutableStateFlow.value.showError())
                return@launch
            } else {
                val status = result.statusOf()
                // Deselect contact once it has been shared with successfully
                if (status == ShareStatus.SUCCESS) {
                    // A successful contact is unselected so it is not picked again on the next
                    // share; failed ones stay selected.
                    setSelected(selectedContact, false)
                }
                // Falls back to the email when there is no display name.
                val name = selectedContact.accountEntity.displayName ?: selectedContact.accountEntity.email
                responses.add(Pair(status, name))
            }
        }
        mutableStateFlow.emit(mutableStateFlow.value.copy(showProgressBar = false))

        // Statuses other than `SUCCESS` and `UNVERIFIED_EMAIL` fall into neither list and affect
        // no message.
        val unverifiedEmails = responses.filter { it.first == ShareStatus.UNVERIFIED_EMAIL }.map { it.second }
        val successEmails = responses.filter { it.first == ShareStatus.SUCCESS }

        // The dialog needs the activity, so this runs in the activity's lifecycle scope. For
        // example, two successes and one unverified contact show the dialog; OK then reports a
        // count of 2 and keeps the sheet open.
        activity.lifecycleScope.launch {
            if (unverifiedEmails.isEmpty()) {
                emitSuccessState(successEmails, true)
            } else {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(StringIds2.sharing_unverified_failed_header)
                    .setMessage(StringIds2.sharing_unverified_recipients_message)
                    .setPositiveButton(StringIds2.ok) { dialog, which ->
                        onUnverifiedOkClicked(activity, successEmails, this@CreateShareBehavior, dialog, which)
                    }
                    .show()
            }
        }
    }
}
