/*
 * Queries for network, Play Services and autofill support on the device.
 */
package io.valt.valtandroid.data

interface AndroidFeaturesDataSourceLocal {
    suspend fun hasConnectedNetwork(): Boolean
    suspend fun isGooglePlayServicesAvailable(): Boolean
    fun isAutofillAvailable(): Boolean
    fun isAutofillEnabled(): Boolean
}
