/*
 * Keeps the local copy of one shared folder in step with the server. update saves the folder row,
 * fetches the folder's members and invitees remotely and turns both into access records. Stored
 * records for the folder that are missing from that fresh set are deleted, along with their
 * account when no other folder links to it. Users, invitee infos and the fresh records are then
 * saved; a failed listing goes back to the caller.
 */
package io.valt.valtandroid.db.sharedFolder

import valsavik.authenticated.AccountPersistor
import valsavik.network2.Result
import valsavik.sharedfolders.SharedFolderEntity
import valsavik.sharedfolders.SharedFolderRecord
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharingAccessDao
import valsavik.sharing.SharedFolderInfo
import valsavik.logging.Logger
import sharing.remote.SharingDataSource
import merge.checkBlock as failTestIfRunning
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import java.util.UUID

class RealSharedFolderRepo(
    private val dataSource: InventoryDataSourceLocal,
    private val accountPersistor: AccountPersistor,
    private val sharedFolderDao: SharedFolderRepository,
    private val sharingAccessDao: SharingAccessDao,
    private val sharingDataSourceRemote: SharingDataSource
) : SharedFolderRepo {

    override suspend fun update(passwordsSharedInfo: SharedFolderInfo): Result<Unit> {

        // folderId must be a UUID string; UUID.fromString throws IllegalArgumentException
        // otherwise, before anything is saved.
        val sharedFolderEntity = SharedFolderEntity(
            folderId = UUID.fromString(passwordsSharedInfo.folderId),
            sharedFolderId = passwordsSharedInfo.sharedFolderId,
            name = passwordsSharedInfo.name,
            keyVersion = passwordsSharedInfo.keyVersion
        )

        // This runs before the network call, so the folder row stays stored even when listing
        // members fails.
        sharedFolderDao.saveSharedFolder(sharedFolderEntity)

        val listMembersResponse =
            sharingDataSourceRemote.listFolderMembers(
                dataSource.authToken,
                passwordsSharedInfo.sharedFolderId
            )

        Logger.log("listMembersResponse: $listMembersResponse")

        when (listMembersResponse) {
            is Result.Success -> {

                val members = listMembersResponse.value.members
                val invites = listMembersResponse.value.invitees

                val inviteeEmails = invites.map { it.invitee.emailValue }

                // Invitees have no account id yet, so their record is keyed by email in accountId.
                val inviteRecords = invites.map {
                    SharedFolderRecord(
                        sharedFolderId = passwordsSharedInfo.sharedFolderId,
                        accountId = it.invitee.emailValue,
                        access = it.accessType
                    )
                }

                val memberRecords = members.map {
                    SharedFolderRecord(
                        sharedFolderId = passwordsSharedInfo.sharedFolderId,
                        accountId = it.user.accountId,
                        access = it.accessType
                    )
                }

                // Member records come first; this combined list is both the reference set for
                // pruning below and the batch inserted at the end.
                val allMembersAndInvitees = memberRecords + inviteRecords

                // The snapshot is taken once, before any deletion. The account check below skips
                // this folder's entries, so the deletions don't affect what it sees.
                val allLinks = sharingAccessDao.getAll()
                val watchedLinks = allLinks.filter { sharedFolderRecord ->
                    sharedFolderRecord.sharedFolderId == passwordsSharedInfo.sharedFolderId
                }

                // Drop stored access entries that are no longer members or invitees of the folder
                watchedLinks.forEach { sharedFolderRecord ->
                    if (!allMembersAndInvitees.contains(sharedFolderRecord)) {
                        // Staleness is judged by the record's equality, so a stored entry that
                        // differs from every fresh one in any compared field is removed.
                        sharingAccessDao.deleteMember(
                            sharedFolderRecord.sharedFolderId,
                            sharedFolderRecord.accountId
                        )
                        // The account is removed only when no other shared folder still references it.
                        if (allLinks.none {
                                // Example: account A's record in folder F1 is stale. If the
                                // snapshot also holds A under F2, A survives; otherwise A is
                                // deleted.
                                it.sharedFolderId != sharedFolderRecord.sharedFolderId &&
                                    it.accountId == sharedFolderRecord.accountId
                            }
                        ) {
                            accountPersistor.deleteAccount(sharedFolderRecord.accountId)
                        }
                    }
                }

                accountPersistor.insertAccounts(dataSource.authToken, members.map { it.user })
                accountPersistor.saveUserInfos(invites.map { it.invitee })

                sharedFolderDao.saveSharedFolder(sharedFolderEntity)
                // This runs after pruning, so the stored access set for this folder ends up
                // covering every current member and invitee.
                sharingAccessDao.insert(allMembersAndInvitees)

                Logger.log("passwordsSharedInfo persisted")

                return Result.Success(Unit)
            }
            is Result.Failure -> {

                failTestIfRunning { "folderMembers failed" }

                // The failure is returned unchanged, and only the folder save above has taken
                // effect.
                return listMembersResponse
            }
        }
    }

}
