/*
 * Accepts a Sentry DSN string; NoOpDsnConfigurer discards whatever it receives.
 */
package app.sentry

interface DsnConfigurer {
    fun setDsn(dsn: String)
}
