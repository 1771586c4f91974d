/*
 * Dagger factory that builds a UdclPredefinedEventLogger from a MeasureMarker provider. get
 * resolves the provider and constructs a new logger on each call through newInstance, so any
 * sharing comes from the provider. create builds the factory.
 */
package valsavik.analytics;

import valsavik.measure.MeasureMarker;

public final class LocalDataFactory implements dagger.internal.Factory<UdclPredefinedEventLogger> {
    public final dagger.internal.Provider<MeasureMarker> localSource;

    public LocalDataFactory(dagger.internal.Provider<MeasureMarker> provider) {
        this.localSource = provider;
    }

    @Override
    public UdclPredefinedEventLogger get() {
        return newInstance(this.localSource.get());
    }

    public static LocalDataFactory create(dagger.internal.Provider<MeasureMarker> provider) {
        return new LocalDataFactory(provider);
    }

    public static UdclPredefinedEventLogger newInstance(MeasureMarker measureMarker) {
        return new UdclPredefinedEventLogger(measureMarker);
    }
}
