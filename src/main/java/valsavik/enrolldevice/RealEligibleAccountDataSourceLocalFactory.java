/*
 * Builds RealEligibleAccountDataSourceLocal for Dagger from an AuthenticatedDataSourceLocal, two
 * SecurePreferences and a Moshi. get() pulls one value from each stored provider and forwards them
 * to newInstance. Because two arguments share the SecurePreferences type, the compiler cannot
 * catch them being swapped. Keep the constructor, create, newInstance and get in the same order.
 */
package valsavik.enrolldevice;

import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.keyset.SecurePreferences;
import com.squareup.moshi.Moshi;

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.RealEligibleAccountDataSourceLocal;

public final class RealEligibleAccountDataSourceLocalFactory implements Factory<RealEligibleAccountDataSourceLocal> {
    public final Provider<AuthenticatedDataSourceLocal> authenticatedDataSourceLocalProvider;
    /**
     * Its SecurePreferences is passed second, ahead of securePreferencesProvider's. Exchanging the
     * two would still compile but would give the data source the wrong instance in each slot.
     */
    public final Provider<SecurePreferences> keystorePreferencesProvider;
    /**
     * Supplies the Moshi instance, passed as the fourth and last argument.
     */
    public final Provider<Moshi> mainThreadSchedulerProvider;
    public final Provider<SecurePreferences> securePreferencesProvider;

    public RealEligibleAccountDataSourceLocalFactory(Provider<AuthenticatedDataSourceLocal> provider, Provider<SecurePreferences> provider2, Provider<SecurePreferences> provider3, Provider<Moshi> provider4) {
        this.authenticatedDataSourceLocalProvider = provider;
        this.keystorePreferencesProvider = provider2;
        this.securePreferencesProvider = provider3;
        this.mainThreadSchedulerProvider = provider4;
    }

    public static RealEligibleAccountDataSourceLocalFactory create(Provider<AuthenticatedDataSourceLocal> provider, Provider<SecurePreferences> provider2, Provider<SecurePreferences> provider3, Provider<Moshi> provider4) {
        return new RealEligibleAccountDataSourceLocalFactory(provider, provider2, provider3, provider4);
    }

    public static RealEligibleAccountDataSourceLocal newInstance(AuthenticatedDataSourceLocal authenticatedDataSourceLocal, SecurePreferences securePreferences, SecurePreferences securePreferences2, Moshi moshi) {
        return new RealEligibleAccountDataSourceLocal(authenticatedDataSourceLocal, securePreferences, securePreferences2, moshi);
    }

    @Override // javax.inject.Provider
    public RealEligibleAccountDataSourceLocal get() {
        // Each provider is asked once per call, in argument order, so one get() yields one new
        // data source.
        return newInstance(this.authenticatedDataSourceLocalProvider.get(), this.keystorePreferencesProvider.get(), this.securePreferencesProvider.get(), this.mainThreadSchedulerProvider.get());
    }
}
