/*
 * Supplies an EventListener on demand; callers must handle a null result.
 */
package valsavik.analytics2

interface EventListenerProvider {

    fun getListener(): EventListener?
}
