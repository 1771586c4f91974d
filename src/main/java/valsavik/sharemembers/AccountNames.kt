package valsavik.sharemembers

import valsavik.account2.AccountEntity

/** The name shown for an account: its display name, or its email when it has none. */
fun AccountEntity.getDisplayName(): String = displayName ?: email
