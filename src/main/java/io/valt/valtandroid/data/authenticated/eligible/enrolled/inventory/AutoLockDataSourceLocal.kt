/*
 * Contract for auto-lock state: whether data needs authorization, a flow of protection changes,
 * and stored onboarding and enable settings.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import kotlinx.coroutines.flow.Flow

interface AutoLockDataSourceLocal {
    val autoLockStatus: Int

    fun setAsOnboarded()
    fun requiresAuthorization(): Boolean
    fun unlockData()

    val dataProtectionChanged: Flow<Boolean>

    fun protectData()
    var autoLockEnabled: Boolean

    fun clearUserSettings()
}
