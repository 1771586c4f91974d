/*
 * Contract for queueing suspending work items; queueWork itself does not suspend.
 */
package valsavik.udcl3

interface WorkQueue {
    fun queueWork(work: suspend () -> Unit)
}
