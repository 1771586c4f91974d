/*
 * Marker interface for a measure event store; it declares no members.
 */
package valsavik.udcl3

interface MeasureEventStore
