/*
 * Creates a RealEnsureEligibilityUseCase for Dagger from nine dependencies, passed to the use case
 * constructor in a fixed order. create only wraps providers; get asks each provider for a value
 * and hands them to newInstance, which calls the constructor with no checks of its own. Nothing is
 * cached, so each get call yields a new use case object.
 */
package valsavik.authenticated;

import android.content.Context;

import valsavik.analytics.AnalyticsReporter;
import io.reactivex.rxjava3.core.Scheduler;
import app.crypto2.CryptoService;
import valsavik.network2.RequestRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.keyset.SecurePreferences;

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal;
import io.valt.valtandroid.scoping.authenticated.RealEnsureEligibilityUseCase;

public final class EnsureEligibilityUseCaseFactory implements Factory<RealEnsureEligibilityUseCase> {
    public final Provider<Context> contextProvider;
    public final Provider<AuthenticatedDataSourceLocal> localProvider;
    public final Provider<EligibilityDataSourceLocal> eligibilityLocalProvider;
    public final Provider<RequestRunner> requestRunnerProvider;
    public final Provider<CryptoService> cryptoServiceProvider;
    public final Provider<AnalyticsReporter> analyticsReporterProvider;
    /**
     * Two providers share the SecurePreferences type, so only their position tells them apart;
     * swapping them in the constructor, create or get still compiles but hands the use case its
     * preferences in the other order.
     */
    public final Provider<SecurePreferences> securePreferencesProvider;
    /**
     * Feeds the eighth constructor argument, securePreferences2, and must stay after
     * securePreferencesProvider in every argument list.
     */
    public final Provider<SecurePreferences> secondSecurePreferencesProvider;
    /**
     * Supplies the RxJava Scheduler, the last constructor argument.
     */
    public final Provider<Scheduler> schedulerProvider;

    /**
     * Only stores the nine providers; none is called until get.
     */
    public EnsureEligibilityUseCaseFactory(Provider<Context> contextProvider, Provider<AuthenticatedDataSourceLocal> localProvider, Provider<EligibilityDataSourceLocal> eligibilityLocalProvider, Provider<RequestRunner> requestRunnerProvider, Provider<CryptoService> cryptoServiceProvider, Provider<AnalyticsReporter> analyticsReporterProvider, Provider<SecurePreferences> securePreferencesProvider, Provider<SecurePreferences> secondSecurePreferencesProvider, Provider<Scheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.localProvider = localProvider;
        this.eligibilityLocalProvider = eligibilityLocalProvider;
        this.requestRunnerProvider = requestRunnerProvider;
        this.cryptoServiceProvider = cryptoServiceProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.securePreferencesProvider = securePreferencesProvider;
        this.secondSecurePreferencesProvider = secondSecurePreferencesProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * provider through provider9 map by position to the fields, with provider7 and provider8 being
     * the two SecurePreferences sources.
     */
    public static EnsureEligibilityUseCaseFactory create(
            Provider<Context> provider,
            Provider<AuthenticatedDataSourceLocal> provider2,
            Provider<EligibilityDataSourceLocal> provider3,
            Provider<RequestRunner> provider4,
            Provider<CryptoService> provider5,
            Provider<AnalyticsReporter> provider6,
            Provider<SecurePreferences> provider7,
            Provider<SecurePreferences> provider8,
            Provider<Scheduler> provider9
    ) {
        return new EnsureEligibilityUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Builds the use case from values that are already resolved, in the same order as the fields;
     * unlike ClientFactory.newInstance it needs no null check on the result, since a constructor
     * expression cannot yield null.
     */
    public static RealEnsureEligibilityUseCase newInstance(
            Context context,
            AuthenticatedDataSourceLocal authenticatedDataSourceLocal,
            EligibilityDataSourceLocal eligibilityDataSourceLocal,
            RequestRunner requestRunner,
            CryptoService cryptoService,
            AnalyticsReporter analyticsReporter,
            SecurePreferences securePreferences,
            SecurePreferences securePreferences2,
            Scheduler scheduler
    ) {
        return new RealEnsureEligibilityUseCase(
                context,
                authenticatedDataSourceLocal,
                eligibilityDataSourceLocal,
                requestRunner,
                cryptoService,
                analyticsReporter,
                securePreferences,
                securePreferences2,
                scheduler
        );
    }

    @Override
    public RealEnsureEligibilityUseCase get() {
        // Provider calls run left to right, so the first SecurePreferences value comes from
        // securePreferencesProvider and the second from secondSecurePreferencesProvider; an
        // exception in any provider stops the build before the constructor runs.
        return newInstance(
                this.contextProvider.get(),
                this.localProvider.get(),
                this.eligibilityLocalProvider.get(),
                this.requestRunnerProvider.get(),
                this.cryptoServiceProvider.get(),
                this.analyticsReporterProvider.get(),
                this.securePreferencesProvider.get(),
                this.secondSecurePreferencesProvider.get(),
                this.schedulerProvider.get());
    }
}
