package app.device

import java.util.UUID

/**
 * Generates random Version 4 UUIDs.
 */
internal class RandomUuidGenerator : IdGenerator {
    /**
     * randomUUID gives a version 4 UUID from a secure random source.
     */
    override fun generateUuid(): UUID {
        return UUID.randomUUID()
    }
}
