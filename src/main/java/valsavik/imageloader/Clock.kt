package valsavik.imageloader

/**
 * A time source whose provider can be replaced.
 */
object Clock {
    /**
     * Swappable source of milliseconds that defaults to System.currentTimeMillis; now() reads
     * whatever provider is currently set.
     */
    var currentTimeProvider: () -> Long = System::currentTimeMillis
    fun now(): Long = currentTimeProvider.invoke()
}
