/*
 * Holds a name, value and active flag; only value is public.
 */
package valsavik.analytics2

class AnalyticsTag(private val name: String, val value: String, private val isActive: Boolean)
