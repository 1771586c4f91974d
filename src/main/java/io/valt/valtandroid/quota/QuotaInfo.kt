package io.valt.valtandroid.quota

import valsavik.limits.toLimitValue
import com.squareup.moshi.JsonClass
import valsavik.sharing.LimitSettings

@JsonClass(generateAdapter = true)
data class QuotaInfo (
    val maxItems: Int,
    val maxDevices: Int
) {
    val isDevicesUnlimited: Boolean
        get() {
            // A limit counts as unlimited only when it equals Integer.MAX_VALUE exactly, not when
            // it is merely large.
            return maxDevices == unlimited.maxDevices
        }

    val isItemsUnlimited: Boolean
        get() {
            return maxItems == unlimited.maxItems
        }

    companion object {
        // Integer.MAX_VALUE stands for "no limit"
        val unlimited = QuotaInfo(Integer.MAX_VALUE, Integer.MAX_VALUE)
        // No quota known yet: the same value the account data source reads when none is stored
        fun default() = QuotaInfo(maxItems = 0, maxDevices = 0)
        /**
         * This never returns null, even though the return type allows it.
         */
        fun fromApi(apiQuotaInfo: LimitSettings) : QuotaInfo? {
            val maxItems = apiQuotaInfo.getPasswordLimit().toLimitValue()
            val maxDevices = apiQuotaInfo.getDeviceLimit().toLimitValue()
            return QuotaInfo(maxItems, maxDevices)
        }
    }
}
