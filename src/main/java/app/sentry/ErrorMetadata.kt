package app.sentry

/**
 * Interface for throwables that can include metadata
 * for Sentry events.
 */
interface ErrorMetadata {
    /**
     * No tags by default.
     */
    fun getTags(): Map<String, String> = emptyMap()
    fun getExtras(): Map<String, Any?> = emptyMap()

    companion object
}
