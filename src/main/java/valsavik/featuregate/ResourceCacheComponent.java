package valsavik.featuregate;

import valsavik.cache2.CachedValue;
import valsavik.crashreporting.CrashReporterManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.device.Clock;
import valsavik.gates.FetcherConfig;
import valsavik.gates.NoAuthFeatureGate;
import valsavik.gates.NoAuthFeatureGateFetcher;
import valsavik.gates.NoAuthFeatureGateFetcherFactory;
import valsavik.gates.NoAuthFeatureGateImpl;
import valsavik.gates.NoAuthFeatureGateImplFactory;
import valsavik.gates.V2PlatformParams;
import valsavik.gating.FeatureGatingRepositoryData;
import valsavik.repository.CachedRepositoryStore;
import valsavik.repository.CachedRepositoryStoreFactory;
import valsavik.repository.FeatureGatingRepository;
import valsavik.repository.FeatureGatingRepositoryImpl;
import valsavik.repository.FeatureGatingRepositoryImplFactory;
import valsavik.repository.MutableFeatureGatingRepository;
import valsavik.repository.RepositoryConfig;
import valsavik.repository.RepositoryStore;
import valsavik.storage.StorageOptions;

import java.io.File;

public final class ResourceCacheComponent {
    /**
     * Hands out a builder for the unauthenticated feature-gate graph, which takes no key.
     */
    public static NoAuthFeatureGateComponent.Factory newBuilder() {
        return new ResourceCacheBuilder(null);
    }

    public static final class ResourceCacheBuilder implements NoAuthFeatureGateComponent.Factory {
        /**
         * Ignores its argument and behaves exactly like the no-argument constructor.
         */
        public ResourceCacheBuilder(ResourceCacheModule module) {
            this();
        }

        public ResourceCacheBuilder() {}

        @Override
        public NoAuthFeatureGateComponent build(File file, RepositoryConfig config, FetcherConfig fetcherConfig, Clock clock, V2PlatformParams v2PlatformParams, CrashReporterManager crashReporterManager, StorageOptions options) {
            // Every input is checked up front, so a null fails at build time instead of on the
            // first getFeatureGate() call.
            Preconditions.checkNotNull(file);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(fetcherConfig);
            Preconditions.checkNotNull(clock);
            Preconditions.checkNotNull(v2PlatformParams);
            Preconditions.checkNotNull(crashReporterManager);
            Preconditions.checkNotNull(options);
            // Each build gets a fresh helper and component, so scoped instances are never shared
            // across builds.
            return new ResourceCacheComponentImpl(new NoAuthFeatureGateHelper(), file, config, fetcherConfig, clock, v2PlatformParams, crashReporterManager, options);
        }
    }


    /**
     * Same wiring as the authenticated component, except the repository name comes from the helper
     * instead of a key.
     */
    public static final class ResourceCacheComponentImpl implements NoAuthFeatureGateComponent {
        public Provider<RepositoryStore> storeProvider;
        public Provider<Clock> executor;
        public Provider<NoAuthFeatureGateFetcher> resourceCache;
        public Provider<FeatureGatingRepository> cacheProvider;
        public Provider<FetcherConfig> cacheConfig;
        public Provider<CachedRepositoryStore> cacheStore;
        public Provider<StorageOptions> options;
        public Provider<FeatureGatingRepositoryImpl> cache;
        public Provider<CrashReporterManager> listener;
        public Provider<MutableFeatureGatingRepository> lazyCache;
        public Provider<RepositoryConfig> config;
        public Provider<CachedValue<FeatureGatingRepositoryData>> fileCache;
        public Provider<String> cacheName;
        public Provider<V2PlatformParams> cleaner;
        public Provider<File> file;
        public Provider<NoAuthFeatureGateImpl> resourceProvider;
        public final ResourceCacheComponentImpl self = this;

        public ResourceCacheComponentImpl(NoAuthFeatureGateHelper helper, File file, RepositoryConfig config, FetcherConfig fetcherConfig, Clock clock, V2PlatformParams v2PlatformParams, CrashReporterManager crashReporterManager, StorageOptions options) {
            init(helper, file, config, fetcherConfig, clock, v2PlatformParams, crashReporterManager, options);
        }

        public final void init(NoAuthFeatureGateHelper helper, File file, RepositoryConfig config, FetcherConfig fetcherConfig, Clock clock, V2PlatformParams v2PlatformParams, CrashReporterManager crashReporterManager, StorageOptions options) {
            // The name provider is unscoped, so the helper is asked for the name on each
            // resolution.
            Provider provider = ResourceNameProvider.create(helper);
            this.cacheName = provider;
            provider = InstanceFactory.create(config);
            this.config = provider;
            provider = InstanceFactory.create(file);
            this.file = provider;
            provider = InstanceFactory.create(options);
            this.options = provider;
            // The file cache is scoped so one cache object backs the store for this component.
            this.fileCache = DoubleCheck.provider(ResourceCacheProvider.create(helper, this.file, provider));
            provider = CachedRepositoryStoreFactory.create(this.fileCache, this.options);
            this.cacheStore = provider;
            // The scoped store keeps every repository created here on the same store.
            this.storeProvider = DoubleCheck.provider((Provider) provider);
            provider = InstanceFactory.create(clock);
            this.executor = provider;
            provider = InstanceFactory.create(crashReporterManager);
            this.listener = provider;
            provider = FeatureGatingRepositoryImplFactory.create(this.cacheName, this.config, this.storeProvider, this.executor, this.listener);
            this.cache = provider;
            // One repository instance is shared behind both repository views.
            this.cacheProvider = DoubleCheck.provider((Provider) provider);
            // Both views wrap the same unscoped factory in separate scopes, so each can hold its
            // own repository instance.
            this.lazyCache = DoubleCheck.provider((Provider) this.cache);
            provider = InstanceFactory.create(fetcherConfig);
            this.cacheConfig = provider;
            provider = InstanceFactory.create(v2PlatformParams);
            this.cleaner = provider;
            // The fetcher takes no name; it writes through the mutable view.
            provider = NoAuthFeatureGateFetcherFactory.create(this.lazyCache, this.cacheConfig, this.cleaner);
            provider = DoubleCheck.provider(provider);
            this.resourceCache = provider;
            // The gate reads through the read-only view and reuses the scoped fetcher.
            provider = NoAuthFeatureGateImplFactory.create(this.cacheProvider, provider);
            this.resourceProvider = DoubleCheck.provider(provider);
        }

        @Override
        public NoAuthFeatureGate getFeatureGate() {
            // Repeated calls return the same gate instance for this component.
            return this.resourceProvider.get();
        }
    }

}
