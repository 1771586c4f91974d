/*
 * Dagger factory that builds a RemoteAnalyticsLogger from an AnalyticsRemoteDataSource provider.
 * get resolves the provider and returns a new logger on every call through newInstance, which only
 * calls the constructor. create builds the factory.
 */
package valsavik.analytics;

public final class RemoteAnalyticsLoggerFactory implements dagger.internal.Factory<RemoteAnalyticsLogger> {
    public final dagger.internal.Provider<AnalyticsRemoteDataSource> source;

    public RemoteAnalyticsLoggerFactory(dagger.internal.Provider<AnalyticsRemoteDataSource> provider) {
        this.source = provider;
    }

    @Override
    public RemoteAnalyticsLogger get() {
        return newInstance(this.source.get());
    }

    public static RemoteAnalyticsLoggerFactory create(dagger.internal.Provider<AnalyticsRemoteDataSource> provider) {
        return new RemoteAnalyticsLoggerFactory(provider);
    }

    public static RemoteAnalyticsLogger newInstance(AnalyticsRemoteDataSource analyticsRemoteDataSource) {
        return new RemoteAnalyticsLogger(analyticsRemoteDataSource);
    }
}
