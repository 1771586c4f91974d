/*
 * Gives access to a coordinator; lookups recurse through its coordinator() result.
 */
package io.valt.valtandroid.scoping

interface CoordinatorProvider<C: Coordinator<*>> {
    fun coordinator(): C
}
