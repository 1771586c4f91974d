/*
 * Maps the three KeyRequestTag values to fixed stored strings and back, spelled out as literals
 * rather than derived from the constants.
 */
package valsavik.database

import valsavik.sharing.KeyRequestStatus

class KeyRequestStatusConverter {
    fun serializeKeyRequestStatus(keyRequestStatus: KeyRequestStatus.KeyRequestTag): String {
        return when (keyRequestStatus) {
            KeyRequestStatus.KeyRequestTag.REQUESTED -> "REQUESTED"
            KeyRequestStatus.KeyRequestTag.KEY_ERROR -> "KEY_ERROR"
            KeyRequestStatus.KeyRequestTag.OTHER -> "OTHER"
        }
    }

    /**
     * Unknown strings, including differently cased ones, fall back to OTHER instead of throwing,
     * so a bad stored value still loads.
     */
    fun deserializeKeyRequestStatus(value: String): KeyRequestStatus.KeyRequestTag {
        return when (value) {
            "REQUESTED" -> KeyRequestStatus.KeyRequestTag.REQUESTED
            "KEY_ERROR" -> KeyRequestStatus.KeyRequestTag.KEY_ERROR
            "OTHER" -> KeyRequestStatus.KeyRequestTag.OTHER
            else -> KeyRequestStatus.KeyRequestTag.OTHER
        }
    }
}
