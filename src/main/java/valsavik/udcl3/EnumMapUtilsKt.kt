/*
 * Turns an enum-valued map into a map of enum names, keeping the keys; null stays null.
 */
package valsavik.udcl3

internal fun Map<String, Enum<*>>?.mapEnumNames(): Map<String, String>? = this?.mapValues { (_, v) -> v.name }
