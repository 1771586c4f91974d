/*
 * Dagger factory that supplies the selected server tier name, or null when there are no dev
 * settings, by delegating to DevSettingsHolder on each get.
 */
package valsavik.devsettings

import dagger.internal.Factory
import javax.inject.Provider

class SelectedServerTierProvider(
    private val devSettings: Provider<DevSettings?>,
) : Factory<String?> {
    override fun get(): String? =
        selectedServerTierName(devSettings.get())

    companion object {
        @JvmStatic
        fun create(
            devSettings: Provider<DevSettings?>,
        ): SelectedServerTierProvider =
            SelectedServerTierProvider(devSettings)

        fun selectedServerTierName(devSettings: DevSettings?): String? =
            DevSettingsHolder.selectedServerTierOf(devSettings)
    }
}
