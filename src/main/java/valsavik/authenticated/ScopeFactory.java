package valsavik.authenticated;

import valsavik.dao.PasswordDao;
import valsavik.api.ApiService;
import valsavik.network2.RequestRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Field names differ from their types: sessionProvider holds the PasswordDao provider.
 */
public final class ScopeFactory implements Factory<AuthenticatedScope> {
    public final Provider<PasswordDao> sessionProvider;
    public final Provider<RequestRunner> requestRunnerProvider;
    public final Provider<ApiService> apiServiceProvider;

    /**
     * The parameter order must match newInstance: DAO, runner, then API service.
     */
    public ScopeFactory(Provider<PasswordDao> scopeProvider, Provider<RequestRunner> requestRunnerProvider, Provider<ApiService> apiServiceProvider) {
        this.sessionProvider = scopeProvider;
        this.requestRunnerProvider = requestRunnerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ScopeFactory create(Provider<PasswordDao> scopeProvider, Provider<RequestRunner> requestRunnerProvider, Provider<ApiService> apiServiceProvider) {
        return new ScopeFactory(scopeProvider, requestRunnerProvider, apiServiceProvider);
    }

    /**
     * Returns a fresh AuthenticatedScope each time; any sharing across callers must come from the
     * binding scope, not this factory.
     */
    public static AuthenticatedScope newInstance(PasswordDao passwordDao, RequestRunner requestRunner, ApiService apiService) {
        return new AuthenticatedScope(passwordDao, requestRunner, apiService);
    }

    @Override
    public AuthenticatedScope get() {
        // All three providers are resolved on every call, in declaration order.
        return newInstance(this.sessionProvider.get(), this.requestRunnerProvider.get(), this.apiServiceProvider.get());
    }
}
