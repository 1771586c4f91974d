package app.model

/**
 * Supplies a [Value].
 */
interface ValueSource {
  /**
   * The supplied [Value].
   */
  val value: Value
}
