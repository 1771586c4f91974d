package valsavik.work

/**
 * A no-op [l] that always returns null.
 */
object w : l() {
  /**
   * Returns null for every class name, so nothing is ever created.
   */
  override fun a(className: String): Nothing? {
    return null
  }
}
