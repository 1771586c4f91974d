/*
 * Supplies app identity values for auth as one AppInfoProvider built from fixed strings.
 */
package app.di

import valsavik.skeleton.AppInfoProvider as AppInfo

class ConfigModule {
    fun getAuthConfig() = AppInfo(
        "APP_KEY_PLACEHOLDER",
        "APP_SECRET_PLACEHOLDER",
        "com.example.passwords_android",
        "Passwords",
    )
}
