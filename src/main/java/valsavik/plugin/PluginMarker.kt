/*
 * Marker interface with no members; implementations are identified only by type.
 */
package valsavik.plugin

interface PluginMarker
