/*
 * Offers the autofill setup option whenever the platform reports autofill as available.
 * updateValue ignores its argument. It marks the option seen, opens the system screen for choosing
 * the autofill service pointed at this app's package, and dismisses the callback stored by launch.
 */
package io.valt.valtandroid.settings.setup

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import valsavik.factory2.SetupOption
import valsavik.di.ViewHost
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.settings.setup.view.EnableAutofillScreen

class EnableAutofillBehavior(
    viewHost: ViewHost,
    dataSource: SetupDataSourceLocal,
    private val androidFeaturesDataSource: AndroidFeaturesDataSourceLocal,
    private val appInfoDataSource: AppInfoDataSourceLocal,
): SetupBehavior<Boolean>(
    SetupOption.EnableAutofill,
    EnableAutofillScreen::class,
    viewHost = viewHost,
    dataSource = dataSource
) {

    override fun isAvailable(): Boolean {
        return androidFeaturesDataSource.isAutofillAvailable()
    }

    fun isEnabled(): Boolean {
        return androidFeaturesDataSource.isAutofillEnabled()
    }

    fun updateValue(value: Boolean) {
        // Recorded before the settings screen opens, so the option stays seen even if the user
        // backs out without picking a service.
        dataSource.markAsSeen(setupOption)
        val packageName = appInfoDataSource.appIdentifier
        // The settings action expects a package URI; for example, an appIdentifier of a.b gives
        // "package:a.b".
        val data = Uri.parse("package:$packageName")
        val intent = Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE)
        intent.data = data
        viewHost.startActivity(intent)
        callback?.dismiss()
    }

}
