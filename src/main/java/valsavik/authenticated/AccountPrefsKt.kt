/*
 * Fills gaps in an AccountEntity from saved preference values, returning either a changed copy or
 * the same instance. The display name and profile URL come from prefs only when the entity's field
 * is null. Paired can only be raised to true by prefs, never cleared.
 */
package valsavik.authenticated

import valsavik.account2.AccountEntity

internal fun applyDisplayNamePref(
  accountDetails: AccountEntity,
  displayNameFromPrefs: String
): AccountEntity =
  accountDetails.fillDisplayName(displayNameFromPrefs)

internal fun applyPairedPref(
  accountDetails: AccountEntity,
  pairedFromPrefs: Boolean
): AccountEntity =
  accountDetails.applyPaired(pairedFromPrefs)

internal fun applyProfileUrlPref(
  accountDetails: AccountEntity,
  profileUrlFromPrefs: String
): AccountEntity =
  accountDetails.fillProfileUrl(profileUrlFromPrefs)

private fun AccountEntity.fillDisplayName(
  displayNameFromPrefs: String
): AccountEntity =
  if (displayName == null) {
    // Only null is replaced; an existing display name is kept even when it is empty.
    copy(displayName = displayNameFromPrefs)
  } else {
    this
  }

private fun AccountEntity.applyPaired(
  pairedFromPrefs: Boolean
): AccountEntity =
  if (pairedFromPrefs == true) {
    copy(paired = pairedFromPrefs)
  } else {
    this
  }

private fun AccountEntity.fillProfileUrl(
  profileUrlFromPrefs: String
): AccountEntity =
  if (profileImageUrl == null) {
    copy(profileImageUrl = profileUrlFromPrefs)
  } else {
    this
  }
