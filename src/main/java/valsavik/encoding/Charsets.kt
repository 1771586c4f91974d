/*
 * Holds the UTF-8 charset name as a shared string constant.
 */
package valsavik.encoding

public object Charsets {
  public val UTF8_NAME: String = "UTF-8"
}
