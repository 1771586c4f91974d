package valsavik.authenticated

import valsavik.accountdata.AccountDetails

internal fun applyDisplayNamePref(
  accountDetails: AccountDetails,
  displayNameFromPrefs: String
): AccountDetails =
  accountDetails.fillDisplayName(displayNameFromPrefs)

internal fun applyPairedPref(
  accountDetails: AccountDetails,
  pairedFromPrefs: Boolean
): AccountDetails =
  accountDetails.applyPaired(pairedFromPrefs)

internal fun applyProfileUrlPref(
  accountDetails: AccountDetails,
  profileUrlFromPrefs: String
): AccountDetails =
  accountDetails.fillProfileUrl(profileUrlFromPrefs)

/**
 * The pref is only a fallback: a displayName that is already set is never overwritten.
 */
private fun AccountDetails.fillDisplayName(
  displayNameFromPrefs: String
): AccountDetails =
  if (displayName == null) {
    copy(displayName = displayNameFromPrefs)
  } else {
    this
  }

/**
 * A stored pref can only turn paired on. A false pref leaves the current value unchanged.
 */
private fun AccountDetails.applyPaired(
  pairedFromPrefs: Boolean
): AccountDetails =
  if (pairedFromPrefs == true) {
    copy(paired = pairedFromPrefs)
  } else {
    this
  }

/**
 * A profileUrl that is already set always wins over the value from prefs.
 */
private fun AccountDetails.fillProfileUrl(
  profileUrlFromPrefs: String
): AccountDetails =
  if (profileUrl == null) {
    copy(profileUrl = profileUrlFromPrefs)
  } else {
    this
  }
