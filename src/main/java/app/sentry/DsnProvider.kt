/*
 * Supplies the Sentry DSN string as a read-only property.
 */
package app.sentry

interface DsnProvider {
    val dsn: String
}
