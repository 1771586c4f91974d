/*
 * Contract: build a context object or add its extras to a map.
 */
package app.analytics

interface ContextProvider<T> {

  fun addExtras(dest: MutableMap<String, Any>)

  fun build(): T
}
