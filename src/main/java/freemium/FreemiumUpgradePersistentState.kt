/*
 * Persistent screen state: an upgrade-pending flag defaulting to true, plus an optional referrer.
 */
package freemium

import valsavik.viewstate.PersistentState

data class FreemiumUpgradePersistentState(
    val beforeUpgrade: Boolean = true,
    val referrer: String? = null,
) : PersistentState
