/*
 * Creates a RealReportAppInfoUseCase for Dagger from two local data sources, a RequestRunner, a
 * SecurePreferences and a Moshi instance. get resolves the five providers in order and passes them
 * through newInstance to the use case constructor, producing a new object each call; create only
 * stores the providers.
 */
package valsavik.authenticated;

import com.squareup.moshi.Moshi;
import valsavik.keyset.SecurePreferences;
import valsavik.network2.RequestRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal;
import io.valt.valtandroid.scoping.authenticated.RealReportAppInfoUseCase;

/**
 * Shares the local data sources, request runner, secure preferences and Moshi types with
 * EnsureEligibilityUseCaseFactory, so both draw from the same bindings.
 */
public final class ReportAppInfoUseCaseFactory implements Factory<RealReportAppInfoUseCase> {
    public final Provider<AuthenticatedDataSourceLocal> localProvider;
    public final Provider<EligibilityDataSourceLocal> eligibilityLocalProvider;
    public final Provider<RequestRunner> requestRunnerProvider;
    public final Provider<SecurePreferences> securePreferencesProvider;
    /**
     * Supplies the Moshi instance that becomes the use case's fifth constructor argument.
     */
    public final Provider<Moshi> schedulerProvider;

    /**
     * Parameters map by position: local source, eligibility source, runner, preferences,
     * Moshi.
     */
    public ReportAppInfoUseCaseFactory(Provider<AuthenticatedDataSourceLocal> provider, Provider<EligibilityDataSourceLocal> provider2, Provider<RequestRunner> provider3, Provider<SecurePreferences> provider4, Provider<Moshi> provider5) {
        this.localProvider = provider;
        this.eligibilityLocalProvider = provider2;
        this.requestRunnerProvider = provider3;
        this.securePreferencesProvider = provider4;
        this.schedulerProvider = provider5;
    }

    /**
     * Same positional order as the constructor; the five parameter types all differ, so a swap
     * here fails to compile instead of miswiring.
     */
    public static ReportAppInfoUseCaseFactory create(Provider<AuthenticatedDataSourceLocal> provider, Provider<EligibilityDataSourceLocal> provider2, Provider<RequestRunner> provider3, Provider<SecurePreferences> provider4, Provider<Moshi> provider5) {
        return new ReportAppInfoUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Passes the resolved values straight to the constructor in the same order, with no checks or
     * conversion.
     */
    public static RealReportAppInfoUseCase newInstance(
            AuthenticatedDataSourceLocal authenticatedDataSourceLocal,
            EligibilityDataSourceLocal eligibilityDataSourceLocal,
            RequestRunner requestRunner,
            SecurePreferences securePreferences,
            Moshi scheduler
    ) {
        return new RealReportAppInfoUseCase(
                authenticatedDataSourceLocal,
                eligibilityDataSourceLocal,
                requestRunner,
                securePreferences,
                scheduler
        );
    }

    @Override
    public RealReportAppInfoUseCase get() {
        // Each call asks all five providers again, so the use case sees whatever instances their
        // bindings hand out at that moment, and a throwing provider stops the build before the
        // constructor.
        return newInstance(
                this.localProvider.get(),
                this.eligibilityLocalProvider.get(),
                this.requestRunnerProvider.get(),
                this.securePreferencesProvider.get(),
                this.schedulerProvider.get()
        );
    }
}
