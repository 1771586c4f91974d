/*
 * Declares an empty interface with no members to implement.
 */
package valsavik.session2

interface EventSink
