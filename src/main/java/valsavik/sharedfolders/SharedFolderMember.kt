/*
 * Pairs one sharing_access_table row with the account whose accountId it refers to, as built by
 * the DAO.
 */
package valsavik.sharedfolders

import valsavik.account2.AccountEntity

public data class SharedFolderMember(
  public final val accessEntity: SharedFolderRecord,
  public final val account: AccountEntity,
)
