/*
 * Holds fixed flag values; the constructor takes internal before beta, so positional arguments
 * must follow that order.
 */
package valsavik.buildinfo

data class RealBuildInfo(
  override val isDebugBuild: kotlin.Boolean,
  override val isInternalBuild: kotlin.Boolean,
  override val isBetaBuild: kotlin.Boolean,
  override val isAppBeingTested: kotlin.Boolean
) : BuildInfo
