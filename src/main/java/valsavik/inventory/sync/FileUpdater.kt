/*
 * Contract for handling a batch of changed file names inside a coroutine.
 */
package valsavik.inventory.sync

interface FileUpdater {
    suspend fun processUpdatesFor(files: List<String>)
}
