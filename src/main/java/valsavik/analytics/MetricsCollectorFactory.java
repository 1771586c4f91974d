/*
 * Dagger factory that builds a MetricsCollector from a MetricsRemoteDataSource provider. get
 * resolves the provider and returns a new collector on every call through newInstance, which only
 * calls the constructor. create builds the factory.
 */
package valsavik.analytics;

public final class MetricsCollectorFactory implements dagger.internal.Factory<MetricsCollector> {
    public final dagger.internal.Provider<MetricsRemoteDataSource> source;

    public MetricsCollectorFactory(dagger.internal.Provider<MetricsRemoteDataSource> provider) {
        this.source = provider;
    }

    @Override
    public MetricsCollector get() {
        return newInstance(this.source.get());
    }

    public static MetricsCollectorFactory create(dagger.internal.Provider<MetricsRemoteDataSource> provider) {
        return new MetricsCollectorFactory(provider);
    }

    public static MetricsCollector newInstance(MetricsRemoteDataSource metricsRemoteDataSource) {
        return new MetricsCollector(metricsRemoteDataSource);
    }
}
