/*
 * Adds the eligible-account settings on top of an authenticated source and delegates all inherited
 * members to it. The root namespace and both device keys are read eagerly, so construction fails
 * if any of them is missing. The device HID and the quota are re-read on every access.
 */
package io.valt.valtandroid.data.authenticated.eligible

import app.crypto2.KeyPair
import app.crypto2.SecretKey
import valsavik.keyset.SecurePreferences
import com.squareup.moshi.Moshi
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.encryption.PublicKey
import io.valt.valtandroid.quota.QuotaInfo

class RealEligibleAccountDataSourceLocal constructor(
    private val parentDataSource : AuthenticatedDataSourceLocal,
    private val normalPreferences: SecurePreferences,
    private val encryptedPreferences: SecurePreferences,
    private val moshi: Moshi
) : EligibleAccountDataSourceLocal, AuthenticatedDataSourceLocal by parentDataSource {
    override val passwordsPathRoot = checkNotNull(normalPreferences.getDecryptedString("DBX_PASSWORDS_ROOT_NAMESPACE"))
    /**
     * Throws IllegalStateException on any access while the HID is absent.
     */
    override val deviceHid: String
        get() = checkNotNull(normalPreferences.getDecryptedString("DBX_DEVICE_HID"))

    /**
     * Both keys come from the encrypted store, unlike the strings above.
     */
    override val devicePublicKey = PublicKey(checkNotNull(encryptedPreferences.getBytes("DBX_DEVICE_PUBLIC_KEY")))
    override val deviceSecretKey = SecretKey(checkNotNull(encryptedPreferences.getBytes("DBX_DEVICE_SECRET_KEY")))

    private val deviceKeyPair = KeyPair(deviceSecretKey, devicePublicKey)

    /**
     * A missing or empty stored string, or JSON that parses to null, yields QuotaInfo(maxItems = 0,
     * maxDevices = 0).
     */
    override val quotaInfo: QuotaInfo get() = normalPreferences.getString("DBX_QUOTA_INFO", null)?.takeIf {
        it.isNotEmpty()
    }?.let {
        // Malformed JSON makes fromJson throw instead of falling back to the default.
        moshi.adapter(QuotaInfo::class.java).fromJson(it)
    } ?: QuotaInfo(maxItems = 0, maxDevices = 0)

    /**
     * This override replaces the delegated onDestroy, so the parent source is not cleared from
     * here; only these five keys are removed.
     */
    override fun onDestroy() {
        normalPreferences.deleteKey("DBX_PASSWORDS_ROOT_NAMESPACE")
        encryptedPreferences.deleteKey("DBX_DEVICE_PUBLIC_KEY")
        encryptedPreferences.deleteKey("DBX_DEVICE_SECRET_KEY")
        normalPreferences.deleteKey("DBX_QUOTA_INFO")
        normalPreferences.deleteKey("DBX_DEVICE_HID")
    }

}
