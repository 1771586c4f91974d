package app.sentry

/**
 * Implementation of DsnConfigurer that ignores the given DSN.
 */
class NoOpDsnConfigurer : DsnConfigurer {
    /**
     * The given DSN is discarded.
     */
    override fun setDsn(dsn: String) {
        // Intentionally does nothing.
    }
}
