package valsavik.analytics;

public final class MetricsCollectorFactory implements valsavik.rb.e<MetricsCollector> {
    public final valsavik.rb.i<MetricsRemoteDataSource> source;

    public MetricsCollectorFactory(valsavik.rb.i<MetricsRemoteDataSource> provider) {
        this.source = provider;
    }

    @Override
    public MetricsCollector get() {
        // Reads the provider on each call and returns a new MetricsCollector; repeated calls never
        // share an instance.
        return newInstance(this.source.get());
    }

    public static MetricsCollectorFactory create(valsavik.rb.i<MetricsRemoteDataSource> provider) {
        return new MetricsCollectorFactory(provider);
    }

    public static MetricsCollector newInstance(MetricsRemoteDataSource metricsRemoteDataSource) {
        return new MetricsCollector(metricsRemoteDataSource);
    }
}
