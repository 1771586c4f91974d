package valsavik.metadata

/**
 * A resolver for name index in the serialized form.
 */
interface NameResolver {
    /**
     * Indices refer to entries in the serialized name and string tables.
     */
    fun getQualifiedName(index: Int): String

    fun isLocalName(index: Int): Boolean

    fun getString(index: Int): String?
}
