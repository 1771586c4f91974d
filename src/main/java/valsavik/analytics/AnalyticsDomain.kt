/*
 * Two source areas, Autofill and OnboardingEntry, with no string values attached.
 */
package valsavik.analytics

/**
 * The part of the app a diagnostic event comes from.
 */
enum class AnalyticsDomain {
    Autofill,
    OnboardingEntry,
}
