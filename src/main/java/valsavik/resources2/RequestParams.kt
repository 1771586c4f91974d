/*
 * Returns the URL string it is given, with nothing added or changed.
 */
package valsavik.resources2

/** Gives the address of a web page for the user; the address is used as it is. */
class RequestParams {
    fun localize(url: String): String = url
}
