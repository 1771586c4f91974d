/*
 * Holds a single top-level Duration, timeout, set to five minutes.
 */
package valsavik.session

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

val timeout: Duration = 5.minutes
