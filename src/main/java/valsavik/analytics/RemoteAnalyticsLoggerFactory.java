package valsavik.analytics;

public final class RemoteAnalyticsLoggerFactory implements valsavik.rb.e<RemoteAnalyticsLogger> {
    public final valsavik.rb.i<AnalyticsRemoteDataSource> source;

    public RemoteAnalyticsLoggerFactory(valsavik.rb.i<AnalyticsRemoteDataSource> provider) {
        this.source = provider;
    }

    @Override
    public RemoteAnalyticsLogger get() {
        // Each call reads the provider again and wraps the result in a new RemoteAnalyticsLogger;
        // nothing is cached.
        return newInstance(this.source.get());
    }

    public static RemoteAnalyticsLoggerFactory create(valsavik.rb.i<AnalyticsRemoteDataSource> provider) {
        return new RemoteAnalyticsLoggerFactory(provider);
    }

    public static RemoteAnalyticsLogger newInstance(AnalyticsRemoteDataSource analyticsRemoteDataSource) {
        return new RemoteAnalyticsLogger(analyticsRemoteDataSource);
    }
}
