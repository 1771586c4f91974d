/*
 * Marker type for an application-wide scope that adds nothing to CoroutineScope.
 */
package valsavik.coroutines

import kotlinx.coroutines.CoroutineScope

interface AppCoroutineScope : CoroutineScope
