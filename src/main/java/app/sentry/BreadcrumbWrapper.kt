package app.sentry

/**
 * Wrapper for Sentry breadcrumbs.
 */
data class BreadcrumbWrapper(
    val message: String,
    val level: Int? = null,
    val category: String? = null,
    val timestamp: Long? = null,
    val data: Map<String, Any?> = emptyMap()
)
