package valsavik.measure

/**
 * Subclasses represent different throughput analytics types.
 */
sealed class LogType(
    val name: String,
    /**
     * Label logged for this type.
     */
    val label: String,
    val backdoor: Boolean = false,
    val tags: Map<String, String>? = null,
) {
    /**
     * Only TTI sets backdoor; instances may carry per-use tags.
     */
    class Tti(
        tags: Map<String, String>? = null,
    ) : LogType(
        name = "TTI",
        label = "time_to_interact",
        backdoor = true,
        tags = tags,
    )

    /**
     * Singleton with no backdoor and no tags.
     */
    data object TTX : LogType(
        name = "TTX",
        label = "time_to_resolution",
    )
}
