/*
 * Contract for objects that need a destroy callback.
 */
package app.di

interface DestroyAware {

    fun onDestroy()
}
