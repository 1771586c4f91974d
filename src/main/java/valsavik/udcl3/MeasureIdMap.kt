package valsavik.udcl3

/**
 * Supplies measure ids from a mutable string map that callers fill, exposed through the read-only
 * MeasureIdSource type.
 */
class MeasureIdMap : MeasureIdSource {
    override val measureIds: MutableMap<String, String> = mutableMapOf()
}
