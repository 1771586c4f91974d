/*
 * Picks one channel by priority: debug or test first, then internal, then beta, otherwise RELEASE.
 */
package valsavik.buildinfo

fun BuildInfo.toBuildChannel(): BuildChannel {
  return if (isDebugBuild || isAppBeingTested) {
    BuildChannel.DEBUG
  } else if (isInternalBuild) {
    BuildChannel.ALPHA
  } else if (isBetaBuild) {
    BuildChannel.BETA
  } else {
    BuildChannel.RELEASE
  }
}
