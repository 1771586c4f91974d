/*
 * An abstract entry collection whose final contains and remove forward to the abstract h and i.
 */
package valsavik.wd

import valsavik.util3.j

abstract class a<E : Map.Entry<K, V>, K, V> : j<E>() {
    final override operator fun contains(element: E): Boolean {
        return g(element)
    }

    final override fun remove(element: E): Boolean {
        return i(element)
    }

    abstract fun h(element: Map.Entry<K, V>): Boolean

    abstract fun i(element: Map.Entry<*, *>?): Boolean

    fun g(element: E): Boolean {
        return h(element)
    }
}
