/*
 * Flags describing a build, which toBuildChannel collapses into one channel.
 */
package valsavik.buildinfo

interface BuildInfo {
  val isDebugBuild: Boolean
  val isAppBeingTested: Boolean
  val isBetaBuild: Boolean
  val isInternalBuild: Boolean
}
