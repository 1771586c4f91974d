package valsavik.sqlite

/**
 * A prepared SQL statement.
 */
interface SqlStatement : AutoCloseable {

  /**
   * Bind [value] to an argument with the given [index].
   */
  fun bindText(index: Int, value: String)

  /**
   * Bind [value] to an argument with the given [index].
   */
  fun bindLong(index: Int, value: Long)

  /**
   * Bind [value] to an argument with the given [index].
   */
  fun bindDouble(index: Int, value: Double)

  /**
   * Bind [value] to an argument with the given [index].
   */
  fun bindNull(index: Int)

  /**
   * Get text value at [index].
   *
   * @return the text value at [index] or `null`.
   */
  fun getText(index: Int): String?

  /**
   * Get long value at [index].
   *
   * @return the long value at [index].
   */
  fun getLong(index: Int): Long

  /**
   * Get boolean value at [index].
   *
   * @return `true` if the long value at [index] is not zero.
   */
  fun getBoolean(index: Int): Boolean {
    // Any nonzero long counts as true, so 1, 2 and -1 all give true and only 0 gives false. The
    // column is read through getLong, so its value is taken as a long first.
    return getLong(index) != 0L
  }

  /**
   * Get double value at [index].
   *
   * @return the double value at [index].
   */
  fun getDouble(index: Int): Double

  /**
   * Get name of column at [index].
   *
   * @return name of column at [index].
   */
  fun getColumnName(index: Int): String?

  /**
   * @return the number of columns returned by this statement.
   */
  fun getColumnCount(): Int

  /**
   * @return `true` if the value at [index] is `null`.
   */
  fun isNull(index: Int): Boolean

  /**
   * Executes this statement.
   */
  fun step(): Boolean

  /**
   * Resets this statement.
   */
  fun reset()

  /**
   * Closes this statement.
   */
  override fun close()

}
