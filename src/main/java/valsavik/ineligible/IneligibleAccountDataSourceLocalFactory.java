/*
 * Creates a RealIneligibleAccountDataSourceLocal for Dagger by wrapping the
 * AuthenticatedDataSourceLocal its one provider returns. get resolves that provider and passes the
 * value through newInstance to the constructor, building a new data source on each call, while
 * create only stores the provider.
 */
package valsavik.ineligible;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal;
import io.valt.valtandroid.data.authenticated.ineligible.RealIneligibleAccountDataSourceLocal;

public final class IneligibleAccountDataSourceLocalFactory implements Factory<RealIneligibleAccountDataSourceLocal> {
    public final Provider<AuthenticatedDataSourceLocal> localProvider;

    public IneligibleAccountDataSourceLocalFactory(Provider<AuthenticatedDataSourceLocal> provider) {
        this.localProvider = provider;
    }

    public static IneligibleAccountDataSourceLocalFactory create(Provider<AuthenticatedDataSourceLocal> provider) {
        return new IneligibleAccountDataSourceLocalFactory(provider);
    }

    public static RealIneligibleAccountDataSourceLocal newInstance(AuthenticatedDataSourceLocal authenticatedDataSourceLocal) {
        return new RealIneligibleAccountDataSourceLocal(authenticatedDataSourceLocal);
    }

    @Override
    public RealIneligibleAccountDataSourceLocal get() {
        // The provider is asked on every call, so the wrapped source is whatever its binding
        // returns at that time.
        return newInstance(this.localProvider.get());
    }
}
