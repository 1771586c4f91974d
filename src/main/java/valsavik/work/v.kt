/*
 * Lists six connectivity conditions, from no requirement to temporarily unmetered.
 */
package valsavik.work

/**
 * Network connectivity requirement.
 */
enum class v {
  NOT_REQUIRED,

  CONNECTED,

  UNMETERED,

  NOT_ROAMING,

  METERED,

  TEMPORARILY_UNMETERED
}
