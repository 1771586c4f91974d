/*
 * A Dagger factory whose get and create each build a new CacheHolder, while instance returns this
 * singleton object.
 */
package valsavik.consent

import dagger.internal.Factory

object CacheHolderFactory : Factory<CacheHolder> {
    override fun get() = create()

    @JvmStatic
    fun instance(): CacheHolderFactory {
        return this
    }

    @JvmStatic
    fun create(): CacheHolder {
        return CacheHolder()
    }
}
