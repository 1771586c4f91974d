/*
 * Presenter for a screen that lists every other account the inventory is shared with, each with
 * how many items it shares. On creation it collects the local inventory, groups items by sharing
 * account, and pushes a name-sorted list into persistent state on each emission. Member-detail
 * actions from the view go through handleAction and onAction to a navigation to that member's
 * screen. The Factory builds an empty initial state and takes its dependencies from the inventory
 * scope.
 */
package valsavik.viewallshares

import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsReporter
import valsavik.folder.InventoryItem
import com.airbnb.mvrx.ViewModelContext
import app.sharing.newViewShareMemberScreen
import valsavik.di.ViewHost
import valsavik.sharedfolders.SharedFolderMember
import valsavik.sharemembers.MemberDetailsActionHandler
import valsavik.sharemembers.getDisplayName
import valsavik.sharemembers.SharedWith as SharedMemberItem
import valsavik.sharemembers.MemberDetailsAction as ViewAllSharesAction
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import valsavik.viewstate.TransientState
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import kotlinx.coroutines.launch

/**
 * Factory.create supplies the constructor dependencies; initialState is handed to the base
 * presenter.
 */
class ViewAllSharesPresenter(
  initialState: PersistentState,
  /** A holder for inventory items. **/
  private val dataSource: InventoryDataSourceLocal,
  /** A host for navigating to a share member screen **/
  private val viewHost: ViewHost,
  /** A reporter for analytics */
  private val analyticsReporter: AnalyticsReporter
) : VioletPresenter<PersistentState, TransientState, ViewAllSharesAction>(initialState), ActionSurfaceHolder, MemberDetailsActionHandler {
  override val actionSurface: ActionSurface = ActionSurface.SETTINGS

  init {
    // Collection runs in viewModelScope, and every inventory emission rebuilds the whole list from
    // scratch.
    viewModelScope.launch {
      dataSource.observeInventory { flow ->
        flow.collect { inventory ->
          // Groups the items by the other accounts they are shared with
          val sharerToFolders =
            mutableListOf<Pair<SharedFolderMember, MutableList<InventoryItem>>>()
          // Example: item A shared with X and Y and item B shared with X give X with 2 items and Y
          // with 1.
          for (item in inventory) {
            val members = item.shareDetails.flatMap { details ->
              details.members
            }.filter {
              // The signed-in account is dropped so that only other accounts are listed.
              it.account.accountId != dataSource.accountId
            }

            members.forEach { member ->
              val maybePair = sharerToFolders.firstOrNull { (sharer, _) ->
                member.account.accountId == sharer.account.accountId
              }
              // The first member object seen for an account supplies its email, name and image,
              // and the lookup is a linear scan by accountId. A member listed twice on one item
              // adds that item twice.
              if (maybePair == null) {
                sharerToFolders.add(Pair(member, mutableListOf(item)))
              } else {
                maybePair.second.add(item)
              }
            }
          }

          // The item count for each account is the size of its collected list.
          val sharerCounts = sharerToFolders.map {
            SharedMemberItem(
              it.first.account.accountId,
              it.first.account.email,
              it.first.account.getDisplayName(),
              it.first.account.profileImageUrl,
              it.second.size,
              true
            )
          }.sortedBy { it.displayName }

          // Replaces the previous list entirely rather than merging into it.
          setPersistentState {
            copy(sharedWithList = sharerCounts)
          }
        }
      }

    }
  }

  override fun onAction(action: ViewAllSharesAction) {
    when (action) {
      is ViewAllSharesAction.ShowMemberDetails -> dispatchViewAction(action)
    }
  }

  fun dispatchViewAction(action: ViewAllSharesAction.ShowMemberDetails) {
    viewHost.transitionTo {
      newViewShareMemberScreen(action.accountId)
    }
  }

  /**
   * Entry point from MemberDetailsActionHandler; it forwards to onAction.
   */
  override fun handleAction(action: ViewAllSharesAction) {
    onAction(action)
  }

  companion object Factory: PresenterFactory<
    ViewAllSharesPresenter,
    PersistentState,
    TransientState
    > {
    // State always starts empty; the list arrives later from the inventory collector.
    override fun createPresenterState(viewModelContext: ViewModelContext): PersistentState {
      return PersistentState()
    }

    override fun create(
      viewModelContext: ViewModelContext,
      initialState: PersistentState
    ): ViewAllSharesPresenter {
      val dependencies = inventoryDependencies(viewModelContext)
      return ViewAllSharesPresenter(
        initialState,
        dependencies.dataSource(),
        dependencies.viewHost(),
        dependencies.analyticsReporter()
      )
    }

  }
}
