package valsavik.authenticated;

import valsavik.featuregate.FeatureGateHolder;
import valsavik.featuregate2.FeatureGateLookup;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the AlreroClient from a FeatureGateHolder, which itself comes from ClientFactory's
 * binding.
 */
public final class ClientServiceFactory implements Factory<FeatureGateLookup> {
    public final AuthAlreroModule module;
    public final Provider<FeatureGateHolder> clientProvider;

    public ClientServiceFactory(AuthAlreroModule authAlreroModule, Provider<FeatureGateHolder> provider) {
        this.module = authAlreroModule;
        this.clientProvider = provider;
    }

    public static ClientServiceFactory create(AuthAlreroModule authAlreroModule, Provider<FeatureGateHolder> provider) {
        return new ClientServiceFactory(authAlreroModule, provider);
    }

    public static FeatureGateLookup newInstance(AuthAlreroModule authAlreroModule, FeatureGateHolder featureGateHolder) {
        // The module result passes through checkNotNullFromProvides so a null client does not reach
        // callers.
        return Preconditions.checkNotNullFromProvides(authAlreroModule.getFeatureGate(featureGateHolder));
    }

    @Override
    public FeatureGateLookup get() {
        // The holder is fetched fresh for each call unless its binding is scoped.
        return newInstance(this.module, this.clientProvider.get());
    }
}
