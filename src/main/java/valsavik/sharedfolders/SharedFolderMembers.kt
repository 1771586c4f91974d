/*
 * True when the member's account id equals this local data source's account id.
 */
package valsavik.sharedfolders

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal

fun AuthenticatedDataSourceLocal.isCurrentAccountMember(member: SharedFolderMember): Boolean =
    member.account.accountId == this.accountId
