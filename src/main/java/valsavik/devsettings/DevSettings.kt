/*
 * Holds the developer's backend choice (production or devbox), its server tier and the devbox
 * owner details, and derives hosts and a tier name from them. The backends list is built once, but
 * the devbox entry calls computeHost lazily, so later edits to hostOverride, username, workspace
 * or devboxDropsuite appear on each selectedHosts read. restore reads a saved state from the
 * store's JSON file. On any parse failure or unknown backend name, it keeps the current values.
 */
package valsavik.devsettings

import android.content.Context
import timber.log.Timber
import valsavik.hosts.Hosts
import valsavik.json.extraction.JsonValue
import java.io.IOException

class DevSettings {
    /**
     * Index into the selected backend's serverTiers; it is reset to 0 whenever the backend type
     * changes.
     */
    private var selectedServerTierIndex = 0
    var devboxDropsuite: Boolean = false
    val backends = createBackends()
    private var backendType: BackendType = BackendType.PRODUCTION
    var devboxOwnerUsername: String = ""
    var devboxOwnerWorkspace: String = ""
    var appVersionRequestHeader: String = ""
    var useAlreroOverride = true

    // When not blank, used instead of the computed devbox host.
    var hostOverride: String = ""

    private fun createBackends() = arrayListOf(
        ServerConfigs.productionConfig(),
        ServerConfigs.devboxConfig { computeHost() }
    )

    /**
     * Throws if no backend in the list has the current type.
     */
    private val selectedBackend: ServerConfig
        get() = backends.find { it.type == backendType }!!

    private val username get() = devboxOwnerUsername

    /**
     * Example: with username ann and workspace main, dropsuite on gives ann-coder-main.<devHost>
     * and dropsuite off gives ann-dbx.<devHost>.
     */
    private fun computeHost(): String =
        hostOverride.ifBlank { "${if (devboxDropsuite) "$username-coder-$devboxOwnerWorkspace" else "$username-dbx" }.${Hosts.devHost}" }

    val selectedHosts: Hosts
        get() = selectedBackend.hosts()

    /**
     * Throws if a restored index is past the end of the selected backend's tier list.
     */
    val selectedServerTier: String
        get() = selectedBackend.serverTiers[selectedServerTierIndex]

    val isProduction: Boolean
        get() = selectedBackend.type == BackendType.PRODUCTION

    /**
     * True only when the chosen tier is exactly prod, which is also the sole entry in the devbox
     * default tier list.
     */
    fun isProd(): Boolean = selectedServerTier == "prod"

    fun restore(
        context: Context,
    ) {
        val file = DevSettingsStore.getStateFile(context)
        val devSettingsState: DevSettingsState
        try {
            val json =
                org.json.simple.parser.JSONParser().parse(org.apache.commons.io.FileUtils.readFileToString(file, "UTF-8"))
            devSettingsState = DevSettingsStore.stateExtractor.extract(JsonValue(json))
        } catch (e: IOException) {
            Timber.e(e, "Restore state issue")
            return
        } catch (e: NumberFormatException) {
            Timber.e(e, "Restore state issue")
            return
        } catch (e: Exception) {
            Timber.e(e, "Restore state issue")
            return
        }
        // An unknown stored name leaves every setting unchanged, because the return comes before
        // any assignment.
        val type = try {
            BackendType.valueOf(devSettingsState.backendType)
        } catch (e: IllegalArgumentException) {
            Timber.i("Unknown backend type: ${devSettingsState.backendType}")
            return
        }
        // Must run before the tier index is assigned, because selectBackendType resets that index
        // to 0.
        selectBackendType(type)
        selectedServerTierIndex = devSettingsState.selectedServerTierIndex
        devboxOwnerUsername = devSettingsState.devboxOwnerUsername
        devboxOwnerWorkspace = devSettingsState.devboxOwnerWorkspace
        devboxDropsuite = devSettingsState.devboxDropsuite
        appVersionRequestHeader = devSettingsState.appVersionRequestHeader
        useAlreroOverride = devSettingsState.useAlreroOverride
    }

    fun selectBackendType(backendType: BackendType) {
        Timber.i("backend type: $backendType")
        selectedServerTierIndex = 0
        this.backendType = backendType
    }
}
