/*
 * Declares a single source of UUIDs, implemented by RandomUuidGenerator.
 */
package app.device

import java.util.UUID

/**
 * ID generator
 */
interface IdGenerator {
    fun generateUuid(): UUID
}
