package valsavik.keyset

/**
 * Base class for data models which keep arbitrary unknown fields.
 */
abstract class ExtensibleData(open val unknownFields: Map<String, Any> = mapOf())
