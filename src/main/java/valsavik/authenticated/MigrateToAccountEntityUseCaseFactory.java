/*
 * Creates a RealMigrateToAccountEntityUseCase for Dagger from a PasswordDao, a SecurePreferences
 * and a coroutine dispatcher. get resolves the three providers and passes them straight to the use
 * case constructor through newInstance, building a new object on each call.
 */
package valsavik.authenticated;

import valsavik.account2.PasswordDao;
import kotlinx.coroutines.CoroutineDispatcher;
import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.scoping.authenticated.RealMigrateToAccountEntityUseCase;

public final class MigrateToAccountEntityUseCaseFactory implements Factory<RealMigrateToAccountEntityUseCase> {
    public final Provider<PasswordDao> passwordDaoProvider;
    public final Provider<SecurePreferences> securePreferencesProvider;
    /**
     * Supplies the CoroutineDispatcher that newInstance passes as the use case's third argument.
     */
    public final Provider<CoroutineDispatcher> apiServiceProvider;

    public MigrateToAccountEntityUseCaseFactory(Provider<PasswordDao> provider, Provider<SecurePreferences> provider2, Provider<CoroutineDispatcher> provider3) {
        this.passwordDaoProvider = provider;
        this.securePreferencesProvider = provider2;
        this.apiServiceProvider = provider3;
    }

    public static MigrateToAccountEntityUseCaseFactory create(Provider<PasswordDao> provider, Provider<SecurePreferences> provider2, Provider<CoroutineDispatcher> provider3) {
        return new MigrateToAccountEntityUseCaseFactory(provider, provider2, provider3);
    }

    public static RealMigrateToAccountEntityUseCase newInstance(PasswordDao passwordDao, SecurePreferences securePreferences, CoroutineDispatcher apiService) {
        return new RealMigrateToAccountEntityUseCase(passwordDao, securePreferences, apiService);
    }

    @Override
    public RealMigrateToAccountEntityUseCase get() {
        // The three provider calls run in argument order before the constructor, so a failure in
        // any of them leaves no use case built.
        return newInstance(this.passwordDaoProvider.get(), this.securePreferencesProvider.get(), this.apiServiceProvider.get());
    }
}
