package valsavik.folder

import valsavik.account.AccountDetails

/**
 * Falls back to defaultName only when preferredName returns null.
 */
fun AccountDetails.getDisplayName(): String = preferredName() ?: defaultName()
