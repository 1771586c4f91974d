/*
 * Answers device feature queries through Android system services and Google Play Services. The
 * autofill manager is looked up once and reused by both autofill checks.
 */
package io.valt.valtandroid.data

import android.content.Context
import android.net.ConnectivityManager
import android.view.autofill.AutofillManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class RealAndroidFeaturesDataSourceLocal(private val context: Context): AndroidFeaturesDataSourceLocal {
    /**
     * Fetched once at construction; it may be null, and both autofill checks treat a null manager
     * as "not available".
     */
    private val autofillManager = context.getSystemService(AutofillManager::class.java)

    override suspend fun hasConnectedNetwork(): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Any active network counts as connected; whether it actually reaches the internet is not
        // checked.
        val activeNetwork = connectivityManager?.activeNetwork
        return activeNetwork != null
    }

    override suspend fun isGooglePlayServicesAvailable(): Boolean {
        return try {
            val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
            // Any exception is reported as unavailable rather than passed on to the caller.
            googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }

    override fun isAutofillAvailable(): Boolean = autofillManager?.isAutofillSupported ?: false

    /**
     * The !! only runs after isAutofillAvailable returned true, which needs a non-null manager.
     */
    override fun isAutofillEnabled(): Boolean =
        isAutofillAvailable() && autofillManager!!.hasEnabledAutofillServices()
}
