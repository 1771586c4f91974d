/*
 * Reads saved dev settings. stateExtractor maps a parsed JSON object to a DevSettingsState, and
 * getStateFile points at state.json inside a private dev_settings directory. DevSettings.restore
 * reads that file, parses it and passes the result through the extractor.
 */
package valsavik.devsettings

import android.content.Context
import timber.log.Timber
import valsavik.json.extraction.FieldReader
import valsavik.json.extraction.JsonValue
import java.io.File

/**
 * Helper object to read the saved [DevSettings] state from the device
 */
internal object DevSettingsStore {

    val stateExtractor: FieldReader<DevSettingsState> =
        object : FieldReader<DevSettingsState>() {
            override fun extract(jt: JsonValue): DevSettingsState {
                val jsonObject = jt.expectObject()
                Timber.d("JsonExtractor:$jsonObject")
                // Fields read with get are required, and any exception thrown while reading them
                // is caught by restore, which logs it and keeps its defaults.
                val backendType = jsonObject.get("backendType").expectString()
                val selectedBackendFlavourIndex = jsonObject.get("selectedServerTierIndex").expectInt()
                val devboxOwnerUsername = jsonObject.get("devboxOwnerUsername").expectString()
                // Older files may lack these two fields: an absent workspace falls back to main
                // and an absent devboxDropsuite to false.
                val devboxOwnerWorkspace = jsonObject.getOrNull("devboxOwnerWorkspace")?.expectStringOrNull() ?: "main"
                val devboxDropsuite = jsonObject.getOrNull("devboxDropsuite")?.expectBoolean() ?: false
                val appVersionRequestHeader = jsonObject.get("appVersionRequestHeader").expectString()
                val useAlreroOverride = jsonObject.get("useAlreroOverride").expectBoolean()
                return DevSettingsState(
                    backendType,
                    selectedBackendFlavourIndex,
                    devboxOwnerUsername,
                    devboxOwnerWorkspace,
                    devboxDropsuite,
                    appVersionRequestHeader,
                    useAlreroOverride,
                )
            }
        }

    fun getStateFile(context: Context): File =
        createStateFile(context)

    /**
     * getDir creates the dev_settings directory when needed, but the state file itself is not
     * created here.
     */
    private fun createStateFile(context: Context): File =
        File(context.getDir("dev_settings", Context.MODE_PRIVATE), "state.json")
}
