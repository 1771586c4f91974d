/*
 * Decides which actions an inventory item's action sheet offers and carries them out. initialize
 * must run first: it reads ItemActionArgs from the bundle and has the data source load the item
 * into item through a callback. Until both args and item are set, reading most of the visibility
 * getters or calling the actions throws UninitializedPropertyAccessException. The visibility
 * getters are recomputed on every read, and some of them block the calling thread on data-source
 * lookups. Actions copy fields to the clipboard, move to other screens through viewHost, or launch
 * background jobs that the caller receives as a Job.
 */
package io.valt.valtandroid.inventory.presentation.itemList

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import valsavik.items.InventoryAccess
import io.valt.valtandroid.inventory.presentation.viewItem.setViewItemArgs
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.appversion.updateRequired
import valsavik.folder.InventoryItem
import valsavik.format.isCardItem
import valsavik.ui2.logSelect
import valsavik.inventory.list.viewstate.ItemActionArgs
import valsavik.keyset.ItemType
import valsavik.resources.R
import io.valt.valtandroid.inventory.presentation.addEditCard.setCardArguments
import valsavik.additem.setEditItemArguments
import app.clipboard.ClipboardActions
import io.valt.valtandroid.inventory.presentation.sharing.initiate.CreateShareSheet
import valsavik.di.ViewHost
import io.valt.valtandroid.autofill.FillAutofillFieldsBehavior
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.presentation.addEditCard.AddEditCardScreen
import io.valt.valtandroid.inventory.presentation.addEditCard.CardMode
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addEditItem.EditItemTarget
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemScreen
import io.valt.valtandroid.inventory.sharing.delete.RemoveShareMemberUseCase
import io.valt.valtandroid.inventory.usecase.DeleteInventoryItemUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.text.DateFormat

/**
 * Holds state for one item at a time; actionSurface, always INVENTORY, is passed along when
 * opening the edit screens.
 */
class ItemListActionBehavior(
    private val viewHost: ViewHost,
    private val dataSource: InventoryDataSourceLocal,
    private val popularSitesDataSourceLocal: PopularSitesDataSourceLocal,
    private val secureClipboardManager: ClipboardActions,
    private val fillAutofillFieldsBehavior: FillAutofillFieldsBehavior,
    private val deleteInventoryItemUseCase: DeleteInventoryItemUseCase,
    private val removeShareMember: RemoveShareMemberUseCase,
    private val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
    private val dispatcher: CoroutineDispatcher,
) : ActionSurfaceHolder {
  /**
   * Set only in initialize; lateinit means any read before that throws.
   */
  private lateinit var args: ItemActionArgs
  private var hasActiveInvitation: Boolean = false

  override val actionSurface: ActionSurface = ActionSurface.INVENTORY

  /**
   * Each read blocks the calling thread with runBlocking until dataSource.updateRequired()
   * returns, so showEdit and showDelete pay this cost every time they are read.
   */
  private val updateRequired: Boolean
    get() {
      return runBlocking {
        dataSource.updateRequired()
      }
    }

  /**
   * EXTERNALLY AVAILABLE FIELDS
   */
  private lateinit var item: InventoryItem

  /**
   * Sharing needs edit rights plus the sharing gate, so every condition that hides edit also hides
   * share.
   */
  val showShare: Boolean
    get() = showEdit && loggedInFeatureGatesRepo.isSharingEnabled

  /**
   * showAutofill and showView use the same single condition, so they appear together only while
   * autofilling.
   */
  val showAutofill: Boolean
    get() = args.isAutofilling

  val showView: Boolean
    get() = args.isAutofilling

  /**
   * Evaluated once at construction, so a later change to this gate is not seen, whereas
   * isSharingEnabled is read on every access.
   */
  private val isReadOnly = loggedInFeatureGatesRepo.isPasswordsReadOnlyEnabled
  /**
   * Example: not autofilling, no member id, no update required, item unlocked and not read-only
   * gives true; any one of these failing hides edit.
   */
  val showEdit: Boolean
    get() = !args.isAutofilling && !args.hasMemberAccountId && !updateRequired && !InventoryAccess.isLocked(
      dataSource,
      item
    ) && !isReadOnly

  /**
   * Same conditions as showEdit; changing one without the other makes edit and delete visibility
   * diverge.
   */
  val showDelete: Boolean
    get() = !args.isAutofilling && !args.hasMemberAccountId && !updateRequired && !InventoryAccess.isLocked(
      dataSource,
      item
    ) && !isReadOnly

  val showItemHeader: Boolean
    get() = args.showItemHeader

  /**
   * A username of only spaces counts as blank and hides the action; card items never show it.
   */
  val showCopyUsername: Boolean
    get() = !args.isAutofilling && !item.username.isNullOrBlank() && item.type != ItemType.CARD

  val showCopyPassword: Boolean
    get() = !args.isAutofilling

  /**
   * Both expiry parts must be present, and the item must pass isCardItem.
   */
  val showCopyExpiration: Boolean
    get() = item.expirationMonth != null && item.expirationYear != null && isCardItem(item)

  /**
   * Shown only when the sheet was opened for a member and the item is shared.
   */
  val showRevokeAccess: Boolean
    get() = args.hasMemberAccountId && InventoryAccess.isShared(dataSource, item)

  val showResendInvitation: Boolean
    get() = args.hasMemberAccountId && hasActiveInvitation

  val itemName: String
    get() = item.title

  val imageUrl: String?
    get() {
      // A null site is looked up as an empty string, and the result is null when no popular site
      // matches; the lookup blocks the calling thread.
      val result = runBlocking { popularSitesDataSourceLocal.getPopularSiteByWebsite(item.site ?: "")?.imageName }

      return result
    }

  val itemType: ItemType?
    get() = item.type

  val lastEditDate: String
    get() {
      // timestampSeconds holds a Date, which DateFormat.format takes as it is.
      return DateFormat.getDateInstance(DateFormat.LONG)
        .format(item.timestampSeconds)
    }

  @get:StringRes
  val copyPasswordText: Int
    get() = if (isCardItem(item)) R.string.copy_card_number else R.string.copy_password

  @StringRes
  var revokeAccessText: Int = R.string.sharing_remove_access
    private set

  /**
   * EXTERNALLY AVAILABLE METHODS
   */
  fun initiateShare(fragment: Fragment) {
    logSelect("share_item")

    // The sheet is shown on the parent fragment's manager under the tag "SHARE_SHEET".
    val sheet = CreateShareSheet.newInstance(item.identifier)
    sheet.show(fragment.parentFragmentManager, "SHARE_SHEET")
  }

  fun copyUsername() {
    // A null username returns before logging, so nothing is recorded or copied.
    val username = item.username ?: return
    logSelect("copy_field", optDetail = "username")
    secureClipboardManager.copyUsername(username)
  }

  fun copyPassword() {
    logSelect("copy_field", optDetail = "password")
    secureClipboardManager.copyPassword(item.password)
  }

  fun copyExpirationDate() {
    // Unlike copyUsername, a null expiry throws rather than returning.
    val date = item.expiry ?: throw Exception("Date is null. This shouldn't happen.")
    logSelect("copy_field", optDetail = "expiration_date")
    secureClipboardManager.copyPassword(date)
  }

  fun deleteItem(): Job {
    // Launched in GlobalScope on the injected dispatcher, so it is not tied to the caller's
    // lifecycle; the returned Job lets the caller wait for or cancel it.
    return GlobalScope.launch(dispatcher) {
      logSelect("delete_password")
      deleteInventoryItemUseCase(item.identifier)
    }
  }

  fun editItem() {
    // Card items open the card editor and all other items open the general editor; both editors
    // are keyed by item.identifier.
    if (isCardItem(item)) {
      viewHost.transitionTo {
        AddEditCardScreen().also { it.setCardArguments(CardMode.EditCardMode(item.identifier), actionSurface) }
      }
    } else {
      viewHost.transitionTo {
        AddEditItemScreen().also { it.setEditItemArguments(EditItemTarget.ById(item.identifier), actionSurface) }
      }
    }
  }

  fun navigateToItem() {
    viewHost.transitionTo { ViewItemScreen().also { it.setViewItemArgs(item.identifier) } }
  }

  fun autofillWithItem() {
    fillAutofillFieldsBehavior(item)
  }

  fun resendInvitation(): Job {
    return GlobalScope.launch(dispatcher) {
      logSelect("resend_invitation")
    }
  }

  fun revokeAccess(): Job {
    return GlobalScope.launch(dispatcher) {
      logSelect("revoke_access")

      // Without a member id the job ends after logging.
      val inventoryMemberId = args.memberAccountId ?: return@launch
      // The item id comes from args, not from the loaded item.
      val itemId = args.inventoryItemId

      val folders = dataSource.fetchSharedFoldersFor(itemId)
      // The user counts as owner if any shared folder holding the item lists the current account
      // as owner; an empty folder list means not owner.
      val isCurrentUserOwner = folders.any { it.isOwner(dataSource.accountId) }
      // Revoke access can only be triggered if current user is the owner; otherwise the job ends
      // without revoking.
      if (!isCurrentUserOwner) {
        return@launch
      }

      removeShareMember.revokeAccess(itemId, inventoryMemberId)
    }
  }

  /**
   * INITIALIZATION
   */

  suspend fun initialize(arguments: Bundle?) {
    // A null bundle and a missing key fail with the same message.
    if (arguments == null) throw IllegalStateException("Inventory Item Action Sheet arguments must contain EXTRA_ITEM_ACTION_ARGS")

    val providedArgs = arguments.getParcelable<ItemActionArgs>("EXTRA_ITEM_ACTION_ARGS") ?: throw IllegalStateException(
      "Inventory Item Action Sheet arguments must contain EXTRA_ITEM_ACTION_ARGS"
    )

    args = providedArgs

    // item is assigned inside the callback, so the getters that read item depend on this callback
    // having run.
    dataSource.fetchInventoryItem(args.inventoryItemId) { it ->
      item = it
    }

    // Invitations are not loaded here, so resending stays hidden.
    hasActiveInvitation = false
  }
}
