package io.valt.valtandroid.data.authenticated.eligible

import app.crypto2.SecretKey
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.encryption.PublicKey
import io.valt.valtandroid.quota.QuotaInfo

/**
 * Represents the minimum amount of configuration needed for an account to be eligible for the app.
 */
interface EligibleAccountDataSourceLocal : AuthenticatedDataSourceLocal {
    val passwordsPathRoot: String
    val deviceHid: String
    val devicePublicKey: PublicKey
    val deviceSecretKey: SecretKey
    /**
     * Falls back to a zero quota in the real implementation rather than being null.
     */
    val quotaInfo: QuotaInfo
}
