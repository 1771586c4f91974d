/*
 * Creates a RealRefreshAccountUseCase for Dagger from nine dependencies, including the migration
 * use case and an AccountPersistor, the type ScopeFactory builds. create only wraps the providers;
 * get resolves all nine in declaration order and hands them to newInstance, which calls the use
 * case constructor. Nothing is cached here, so each get call builds a new use case over whatever
 * instances the providers return.
 */
package valsavik.authenticated;

import android.content.Context;

import valsavik.crashreporting.CrashReporterManager;
import valsavik.account2.PasswordDao;
import kotlinx.coroutines.CoroutineDispatcher;
import valsavik.keyset.SecurePreferences;
import valsavik.cryptor.Cryptor;
import valsavik.network2.RequestRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.scoping.authenticated.MigrateToAccountEntityUseCase;
import io.valt.valtandroid.scoping.authenticated.RealRefreshAccountUseCase;

public final class RefreshAccountUseCaseFactory implements Factory<RealRefreshAccountUseCase> {
    public final Provider<Context> contextProvider;
    /**
     * Typed as the MigrateToAccountEntityUseCase interface rather than
     * RealMigrateToAccountEntityUseCase, the type that MigrateToAccountEntityUseCaseFactory
     * produces.
     */
    public final Provider<MigrateToAccountEntityUseCase> migrateUseCaseProvider;
    public final Provider<PasswordDao> passwordDaoProvider;
    /**
     * Supplies the AccountPersistor that newInstance receives as authenticatedScope.
     */
    public final Provider<AccountPersistor> scopeProvider;
    public final Provider<Cryptor> cryptorProvider;
    public final Provider<SecurePreferences> securePreferencesProvider;
    public final Provider<RequestRunner> requestRunnerProvider;
    /**
     * Supplies the CoroutineDispatcher that newInstance receives as apiService.
     */
    public final Provider<CoroutineDispatcher> apiServiceProvider;
    public final Provider<CrashReporterManager> crashReporterProvider;

    /**
     * Only stores the nine providers; none of them is called until get.
     */
    public RefreshAccountUseCaseFactory(
            Provider<Context> contextProvider,
            Provider<MigrateToAccountEntityUseCase> migrateUseCaseProvider,
            Provider<PasswordDao> passwordDaoProvider,
            Provider<AccountPersistor> scopeProvider,
            Provider<Cryptor> cryptorProvider,
            Provider<SecurePreferences> securePreferencesProvider,
            Provider<RequestRunner> requestRunnerProvider,
            Provider<CoroutineDispatcher> apiServiceProvider,
            Provider<CrashReporterManager> crashReporterProvider
    ) {
        this.contextProvider = contextProvider;
        this.migrateUseCaseProvider = migrateUseCaseProvider;
        this.passwordDaoProvider = passwordDaoProvider;
        this.scopeProvider = scopeProvider;
        this.cryptorProvider = cryptorProvider;
        this.securePreferencesProvider = securePreferencesProvider;
        this.requestRunnerProvider = requestRunnerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    /**
     * provider through provider9 follow the constructor's order: context, migration use case,
     * PasswordDao, AccountPersistor, Cryptor, preferences, runner, dispatcher, crash reporter.
     */
    public static RefreshAccountUseCaseFactory create(
            Provider<Context> provider,
            Provider<MigrateToAccountEntityUseCase> provider2,
            Provider<PasswordDao> provider3,
            Provider<AccountPersistor> provider4,
            Provider<Cryptor> provider5,
            Provider<SecurePreferences> provider6,
            Provider<RequestRunner> provider7,
            Provider<CoroutineDispatcher> provider8,
            Provider<CrashReporterManager> provider9
    ) {
        return new RefreshAccountUseCaseFactory(
                provider,
                provider2,
                provider3,
                provider4,
                provider5,
                provider6,
                provider7,
                provider8,
                provider9
        );
    }

    /**
     * Builds the use case from values that are already resolved, in the same order as the
     * providers, and applies no null check to them here.
     */
    public static RealRefreshAccountUseCase newInstance(
            Context context,
            MigrateToAccountEntityUseCase migrateToAccountEntityUseCase,
            PasswordDao passwordDao,
            AccountPersistor authenticatedScope,
            Cryptor cryptor,
            SecurePreferences securePreferences,
            RequestRunner requestRunner,
            CoroutineDispatcher apiService,
            CrashReporterManager crashReporterManager
    ) {
        return new RealRefreshAccountUseCase(
                context,
                migrateToAccountEntityUseCase,
                authenticatedScope,
                securePreferences,
                requestRunner,
                apiService,
                crashReporterManager
        );
    }

    /**
     * Every provider is evaluated left to right before the constructor runs, so the migration use
     * case and the AccountPersistor are requested from their providers again on each call.
     */
    @Override
    public RealRefreshAccountUseCase get() {
        return newInstance(
                this.contextProvider.get(),
                this.migrateUseCaseProvider.get(),
                this.passwordDaoProvider.get(),
                this.scopeProvider.get(),
                this.cryptorProvider.get(),
                this.securePreferencesProvider.get(),
                this.requestRunnerProvider.get(),
                this.apiServiceProvider.get(),
                this.crashReporterProvider.get());
    }
}
