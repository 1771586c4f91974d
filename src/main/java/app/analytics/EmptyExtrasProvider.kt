/*
 * Contributes no extras; build returns a new, empty LinkedHashMap each time.
 */
package app.analytics

internal class EmptyExtrasProvider : ContextProvider<Map<String, Any>> {
  override fun addExtras(dest: MutableMap<String, Any>) {
    // do nothing
  }

  override fun build(): Map<String, Any> = LinkedHashMap()
}
