/*
 * Declares a suspending callable that takes a keyset UUID and returns nothing.
 */
package io.valt.valtandroid.recovery

import java.util.UUID

interface BootstrapNewDeviceUseCase {
    suspend operator fun invoke(keysetIdentifier: UUID)
}
