/*
 * Extends the eligible-account state with a keyset identifier, raw user key bytes and keyset data
 * for an enrolled device.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled

import valsavik.keyset.KeysetData
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import java.util.UUID

interface DeviceEnrolledDataSourceLocal : EligibleAccountDataSourceLocal {
    val keysetIdentifier: UUID
    val userKey: ByteArray
    val keysetData: KeysetData
}
