/*
 * The one diagnostic event type, for an OAuth token that was not found.
 */
package valsavik.analytics

/**
 * Diagnostic events logged by their type.
 */
enum class AnalyticsEventType {
    OAuthTokenNotFound,
}
