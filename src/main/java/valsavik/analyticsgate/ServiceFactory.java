/*
 * Produces SsaMarkLogger instances for Dagger: get() pulls an SsaGate from the stored provider on
 * each call and passes it to newInstance, so every get() builds a new logger.
 */
package valsavik.analyticsgate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<SsaMarkLogger> {
    public final Provider<SsaGate> configProvider;

    public ServiceFactory(Provider<SsaGate> configProvider) {
        this.configProvider = configProvider;
    }

    public static ServiceFactory create(Provider<SsaGate> configProvider) {
        return new ServiceFactory(configProvider);
    }

    public static SsaMarkLogger newInstance(SsaGate ssaGate) {
        return new SsaMarkLogger(ssaGate);
    }

    @Override
    public SsaMarkLogger get() {
        return newInstance(this.configProvider.get());
    }
}
