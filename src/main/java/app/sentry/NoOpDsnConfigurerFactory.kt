/*
 * Dagger factory singleton returning a new NoOpDsnConfigurer from every get() call.
 */
package app.sentry

import dagger.internal.Factory

object NoOpDsnConfigurerFactory : Factory<NoOpDsnConfigurer> {

    override fun get() = createNoOp()

    @JvmStatic
    fun create(): NoOpDsnConfigurerFactory = this

    @JvmStatic
    fun createNoOp() =
        NoOpDsnConfigurer()
}
