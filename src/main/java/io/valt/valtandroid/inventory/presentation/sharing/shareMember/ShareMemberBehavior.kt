/*
 * Builds the view state for one share member's sheet and carries out leave or revoke actions for
 * that member. initialize reads the member id from the arguments, loads the account, filters the
 * inventory down to items shared with that member and emits a ViewState through viewStateFlow.
 * leaveShare and revokeAccess reuse the stored id, so they depend on initialize having run first.
 */
package io.valt.valtandroid.inventory.presentation.sharing.shareMember

import android.os.Bundle
import app.sharing.ViewState
import valsavik.folder.InventoryItem
import valsavik.keyset.StringProvider
import valsavik.resources.StringIds2
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.inventory.sharing.delete.RemoveShareMemberUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareMemberBehavior(
    private val dataSource: InventoryDataSourceLocal,
    private val stringProvider: StringProvider,
    private val removeShareMemberUseCase: RemoveShareMemberUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {


    /**
     * Set in initialize, and read by the filter, leaveShare and revokeAccess, each of which throws
     * if it is still unset.
     */
    private lateinit var memberAccountId: String

    private val mutableStateFlow = MutableStateFlow(ViewState())
    /**
     * Holds the default ViewState() until initialize emits the built one.
     */
    val viewStateFlow: StateFlow<ViewState> = mutableStateFlow.asStateFlow()

    /**
     * Keeps only items with at least one share whose members include memberAccountId, then hands
     * that list to block.
     */
    private suspend fun fetchSharedItems(block: suspend (List<InventoryItem>) -> Unit) {
        dataSource.fetchInventory { itemList ->
            val sharedItems = itemList.filter { inventoryItem ->
                inventoryItem.shareDetails.any {
                    it.members.any { it.account.accountId == memberAccountId }
                }
            }
            block(sharedItems)
        }
    }


    suspend fun initialize(arguments: Bundle?) {
        withContext(ioDispatcher) {
            val arguments =
                requireNotNull(arguments) { throw IllegalStateException("ShareMemberSheet must have arguments") }
            // The stored value must be a String; anything else fails the cast with
            // ClassCastException.
            memberAccountId =
                checkNotNull(arguments["EXTRA_MEMBER_ACCOUNT_ID"]) {
                    "ShareMemberSheet arguments must contain EXTRA_MEMBER_ACCOUNT_ID"
                }
                .let { it as String }

            // An account id with no local account fails here with IllegalStateException, before
            // any state is emitted.
            val member = checkNotNull(dataSource.fetchAccount(memberAccountId))

            fetchSharedItems { sharedItems ->
                val isUserOwner = sharedItems.any { inventoryItem ->
                    inventoryItem.shareDetails.any { it.isOwner(dataSource.accountId) }
                }

                // Leave is offered when the member owns a share on any of these items; with an
                // empty list both flags stay false.
                val isMemberOwner = sharedItems.any { inventoryItem ->
                    inventoryItem.shareDetails.any { it.isOwner(memberAccountId) }
                }

                // Header name falls back to email, while fullName prefers givenName: givenName
                // "Sam", displayName "sam99" gives header "sam99" but text built with "Sam".
                val displayName = member.displayName ?: member.email
                val fullName = member.givenName ?: member.displayName ?: member.email


                mutableStateFlow.emit(
                    ViewState(
                        memberName = displayName,
                        profileImageUrl = member.profileImageUrl,
                        itemCount = sharedItems.size,
                        showAddItems = false,
                        showLeaveShares = isMemberOwner,
                        leaveSharesText = stringProvider.formatString(
                            StringIds2.sharing_leave_all,
                            fullName
                        ),
                        showRevokeAccess = isUserOwner,
                        revokeAccessText = stringProvider.formatString(
                            StringIds2.sharing_revoke_all,
                            fullName
                        )
                    )
                )
            }
        }
    }

    fun leaveShare() {
        // Runs in GlobalScope on the IO dispatcher, so the call is not tied to the sheet's
        // lifetime and nothing waits for its result.
        GlobalScope.launch(ioDispatcher) {
            removeShareMemberUseCase.leaveShare(memberAccountId)
        }
    }

    fun revokeAccess() {
        GlobalScope.launch(ioDispatcher) {
            removeShareMemberUseCase.revokeAccess(memberAccountId)
        }
    }


}
