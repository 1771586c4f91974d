/*
 * Holds debug settings as an immutable data class and builds the list of eligibility override
 * labels from the enum.
 */
package valsavik.debug

import valsavik.eligibility.EligibilityState
import valsavik.viewstate.PersistentState

@Suppress("PublicApiImplicitType")
data class DebugPersistentState(
    val showPasswordSettings: Boolean = true,
    val isAnnotatingAnalytics: Boolean = false,
    val oneTimePasswordEnabled: Boolean = false,
    val materialDesignEnabled: Boolean = false,
    val eligibilityOverridden: Boolean = false,
) : PersistentState {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    val overrideOptions: Array<String>

    init {
        val optionList = mutableListOf<String>()
        // Index 0 means no override; the remaining entries follow enum declaration order, with
        // UNKNOWN and ELIGIBLE removed.
        optionList += "No Override"
        optionList += EligibilityState.values().toMutableList().apply {
            remove(EligibilityState.UNKNOWN)
            remove(EligibilityState.ELIGIBLE)
        }.map { it.name }
        overrideOptions = optionList.toTypedArray()
    }
}
