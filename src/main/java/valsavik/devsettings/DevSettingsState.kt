/*
 * Plain holder for the dev settings values read back from the saved JSON file.
 */
package valsavik.devsettings

class DevSettingsState(
    val backendType: String,
    val selectedServerTierIndex: Int,
    val devboxOwnerUsername: String,
    val devboxOwnerWorkspace: String,
    val devboxDropsuite: Boolean,
    val appVersionRequestHeader: String,
    val useAlreroOverride: Boolean,
)
