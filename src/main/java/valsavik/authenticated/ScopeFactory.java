/*
 * Creates an AccountPersistor for Dagger from a PasswordDao, a RequestRunner and a coroutine
 * dispatcher. get resolves the three providers in order and passes them to newInstance, which
 * calls the AccountPersistor constructor.
 */
package valsavik.authenticated;

import valsavik.account2.PasswordDao;
import kotlinx.coroutines.CoroutineDispatcher;
import valsavik.network2.RequestRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScopeFactory implements Factory<AccountPersistor> {
    /**
     * Holds the PasswordDao provider, received through the constructor parameter scopeProvider.
     */
    public final Provider<PasswordDao> sessionProvider;
    public final Provider<RequestRunner> requestRunnerProvider;
    /**
     * Supplies the CoroutineDispatcher given to AccountPersistor as apiService.
     */
    public final Provider<CoroutineDispatcher> apiServiceProvider;

    public ScopeFactory(Provider<PasswordDao> scopeProvider, Provider<RequestRunner> requestRunnerProvider, Provider<CoroutineDispatcher> apiServiceProvider) {
        this.sessionProvider = scopeProvider;
        this.requestRunnerProvider = requestRunnerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ScopeFactory create(Provider<PasswordDao> scopeProvider, Provider<RequestRunner> requestRunnerProvider, Provider<CoroutineDispatcher> apiServiceProvider) {
        return new ScopeFactory(scopeProvider, requestRunnerProvider, apiServiceProvider);
    }

    /**
     * Returns a fresh AccountPersistor each time; any sharing across callers must come from the
     * binding scope, not this factory.
     */
    public static AccountPersistor newInstance(PasswordDao passwordDao, RequestRunner requestRunner, CoroutineDispatcher apiService) {
        return new AccountPersistor(passwordDao, requestRunner, apiService);
    }

    @Override
    public AccountPersistor get() {
        // A provider that throws stops the build before AccountPersistor's constructor runs, since
        // arguments are evaluated left to right.
        return newInstance(this.sessionProvider.get(), this.requestRunnerProvider.get(), this.apiServiceProvider.get());
    }
}
