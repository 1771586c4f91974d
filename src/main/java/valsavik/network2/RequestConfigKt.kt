package valsavik.network2

import valsavik.W5.d

/**
 * Each call builds the config anew from the shared default.
 */
public fun defaultConfig(): d = createDefaultConfig()

private fun createDefaultConfig(): d {
    val e = d.e

    return e
}
