/*
 * Checks the debug screen's override choices: a no-override label comes first, then every
 * EligibilityState name in declaration order except UNKNOWN and ELIGIBLE.
 */
package settings

import org.junit.Assert.assertEquals
import org.junit.Test
import valsavik.debug.DebugPersistentState
import valsavik.eligibility.EligibilityState

/** The debug screen's state offers "No Override" first, then every eligibility state but UNKNOWN and ELIGIBLE. */
class DebugStateTest {
    @Test
    fun theOverrideOptionsLeaveOutUnknownAndEligible() {
        val options = DebugPersistentState().overrideOptions.toList()
        assertEquals("No Override", options[0])
        // Subtracting a list drops those two names and keeps the rest in enum order, so an extra,
        // missing or reordered option fails.
        assertEquals(
            EligibilityState.values().map { it.name } - listOf("UNKNOWN", "ELIGIBLE"),
            options.drop(1)
        )
    }
}
