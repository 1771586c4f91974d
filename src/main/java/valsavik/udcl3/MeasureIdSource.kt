/*
 * Read-only view of measure ids as a map from string to string.
 */
package valsavik.udcl3

interface MeasureIdSource {
    val measureIds: Map<String, String>
}
