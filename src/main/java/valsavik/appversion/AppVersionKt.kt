/*
 * Suspends for the first emitted app version state and reports whether it is UPDATE_REQUIRED.
 */
package valsavik.appversion

import io.valt.valtandroid.data.AppInfoDataSourceLocal
import kotlinx.coroutines.flow.first

suspend fun AppInfoDataSourceLocal.updateRequired(): Boolean {
    return observeAppVersionState.first() == AppVersionState.UPDATE_REQUIRED
}
