/*
 * Adds platform, device and locale facts to the app info, and can be notified of destroy.
 */
package io.valt.valtandroid.data

import app.di.DestroyAware
import java.util.UUID

interface DeviceInfoDataSourceLocal : AppInfoDataSourceLocal, DestroyAware {
    val platform: String
    val platformVersion: String
    val deviceName: String
    val deviceType: String
    val deviceModel: String
    val deviceId: UUID
    val clientLocale: String
    val carrier: String
}
