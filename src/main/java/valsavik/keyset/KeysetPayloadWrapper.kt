/*
 * Wraps the keyset's encrypted bundle as a KEYSET-type payload with version, identifier and
 * unknown fields. Unlike the folder wrapper it carries no key version or encrypted keys, and its
 * equals, hashCode and toString cover just these four fields.
 */
package valsavik.keyset

import io.valt.valtandroid.encryption.EncryptedBundle
import java.util.UUID

class KeysetPayloadWrapper(
    override val version: Int,
    override val identifier: UUID,
    override val encryptedBundle: EncryptedBundle,
    override val unknownFields: Map<String, Any> = mapOf(),
) : EncryptedPayload(StoreType.KEYSET, version, identifier, encryptedBundle, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check admits only KeysetPayloadWrapper instances; a
        // FolderPayloadWrapper with the same fields is never equal.
        if (other !is KeysetPayloadWrapper) return false

        if (version != other.version) return false
        if (identifier != other.identifier) return false
        if (encryptedBundle != other.encryptedBundle) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + encryptedBundle.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeysetPayloadWrapper(" +
            "version=$version, " +
            "identifier=$identifier, " +
            "encryptedBundle=$encryptedBundle, " +
            "unknownFields=$unknownFields" +
            ")"
    }
}
