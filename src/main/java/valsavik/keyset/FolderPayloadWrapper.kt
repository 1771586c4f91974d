/*
 * Wraps a folder's encrypted bundle as a PASSWORD-type payload, with an optional key version and a
 * map of encrypted keys. Equality, hashing and text form are written by hand over the same six
 * fields, so two wrappers match only when version, identifier, bundle, key data and unknown fields
 * all match.
 */
package valsavik.keyset

import io.valt.valtandroid.encryption.EncryptedBundle
import io.valt.valtandroid.models.EncryptedKey
import java.util.UUID

/**
 * keyVersion and encryptedKey default to null, so a wrapper built without key data is not equal to
 * one given an empty map.
 */
class FolderPayloadWrapper(
    override val version: Int,
    override val identifier: UUID,
    override val encryptedBundle: EncryptedBundle,
    val keyVersion: Long? = null,
    val encryptedKey: Map<String, EncryptedKey>? = null,
    override val unknownFields: Map<String, Any> = mapOf(),
) : EncryptedPayload(StoreType.PASSWORD, version, identifier, encryptedBundle, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderPayloadWrapper) return false

        if (version != other.version) return false
        if (identifier != other.identifier) return false
        if (encryptedBundle != other.encryptedBundle) return false
        if (keyVersion != other.keyVersion) return false
        if (encryptedKey != other.encryptedKey) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + encryptedBundle.hashCode()
        // Null key fields add 0, which keeps hashing consistent with equals, where two nulls
        // compare equal.
        result = 31 * result + (keyVersion?.hashCode() ?: 0)
        result = 31 * result + (encryptedKey?.hashCode() ?: 0)
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        return "FolderPayloadWrapper(" +
            "version=$version, " +
            "identifier=$identifier, " +
            "encryptedBundle=$encryptedBundle, " +
            "keyVersion=$keyVersion, " +
            "encryptedKey=$encryptedKey, " +
            "unknownFields=$unknownFields" +
            ")"
    }
}
