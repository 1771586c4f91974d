/*
 * Its single method returns a PluginMarker, which may be null.
 */
package valsavik.plugin

interface PluginProvider {
  fun getPlugin(): PluginMarker?
}
