/*
 * Base for encrypted stored payloads: subclasses fix the StoreType and pass version, identifier,
 * bundle and unknown fields up.
 */
package valsavik.keyset

import io.valt.valtandroid.encryption.EncryptedBundle
import java.util.UUID

abstract class EncryptedPayload(
    val type: StoreType,
    open val version: Int,
    open val identifier: UUID,
    open val encryptedBundle: EncryptedBundle,
    unknownFields: Map<String, Any>,
) : ExtensibleData(unknownFields)
