/*
 * Subtypes AnalyticsLogger without adding members, tagging loggers that emit predefined events.
 */
package valsavik.analytics

interface PredefinedEventLogger : AnalyticsLogger
