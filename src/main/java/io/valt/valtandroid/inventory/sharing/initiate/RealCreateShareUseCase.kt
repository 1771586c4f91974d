/*
 * Shares inventory items with a user identified by email, either by adding them to an accessible
 * shared folder that already includes that member or by creating a new shared folder. The sharing
 * gate must be on and the item list non-empty, or it throws. Every persisted folder is paired with
 * its shared folder record, and folders without one are dropped. The first accessible folder whose
 * members include the email decides which path is taken.
 */
package io.valt.valtandroid.inventory.sharing.initiate

import valsavik.account2.AccountEntity as AccountDetails
import valsavik.folder.FolderKeyRepository
import valsavik.folder.fetchPersistedFolders
import valsavik.folder.fetchPersistedInventoryItem
import valsavik.keyset.PersistedInventoryFolder
import valsavik.network2.Result
import valsavik.sharedfolders.SharedFolderDetails as ShareDetails
import valsavik.sharedfolders.isAccessible
import io.valt.valtandroid.data.authenticated.eligible.enrolled.FetchDeviceHidUseCase
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import java.util.UUID

class RealCreateShareUseCase(
  private val dataSource: InventoryDataSourceLocal,
  private val persistedFolderAccessor: FolderKeyRepository,
  private val fetchDeviceHid: FetchDeviceHidUseCase,
  private val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
  private val createInitialSharedFolder: CreateInitialSharedFolderUseCase,
  private val addItemToSharedFolder: AddItemToSharedFolderUseCase
) : CreateShareUseCase {

  /**
   * Returns null when the data source has no shared folder for this folder's identifier, so the
   * mapNotNull caller leaves plain folders out.
   */
  private suspend fun PersistedInventoryFolder.toShareDetails(): ShareDetails? {
    val sharedFolder = dataSource.fetchSharedFolder(this.identifier)

    return if (sharedFolder != null) {
      ShareDetails(
        folder = this,
        sharedFolderWithMembers = sharedFolder
      )
    } else {
      null
    }
  }

  override suspend operator fun invoke(
    accountEntity: AccountDetails,
    itemIdentifiers: List<UUID>
  ): Result<Unit> = invoke(accountEntity.email, itemIdentifiers)

  override suspend operator fun invoke(email: String, itemIdentifiers: List<UUID>): Result<Unit> {

    if (!loggedInFeatureGatesRepo.isSharingEnabled) {
      // This throws rather than returning a Failure, so callers must catch it.
      throw IllegalArgumentException("Sharing must be enabled to use")
    }

    require(itemIdentifiers.isNotEmpty()) { "items must not be empty" }

    fetchDeviceHid(authToken = dataSource.authToken)

    val items = itemIdentifiers.map { identifier ->
      persistedFolderAccessor.fetchPersistedInventoryItem(
        keysetData = dataSource.keysetData,
        itemIdentifier = identifier
      )
    }
    if (items.isEmpty()) {
      error("inventory item you're adding could not be found")
    }

    val folders = persistedFolderAccessor.fetchPersistedFolders(
      keysetData = dataSource.keysetData
    ).mapNotNull { it.toShareDetails() }

    // When several accessible folders include the email, the order from fetchPersistedFolders
    // decides which one is used.
    val shareDetails = folders.filter { isAccessible(dataSource, it) }.firstNotNullOfOrNull {
      if (it.hasMember(email)) {
        it
      } else {
        null
      }
    }

    return when (shareDetails) {
      null -> createInitialSharedFolder(
        email,
        items
      )
      else -> addItemToSharedFolder(
        shareDetails.folder,
        items
      )
    }
  }
}
