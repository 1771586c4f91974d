/*
 * Marker interface for per-user measure data; it declares no members.
 */
package valsavik.udcl3

interface MeasureUserData
