package valsavik.folder

import valsavik.account2.AccountEntity as AccountDetails

/**
 * Falls back to the email only when the display name is null.
 */
fun AccountDetails.getDisplayName(): String = displayName ?: email
