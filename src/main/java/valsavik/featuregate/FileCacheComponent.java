package valsavik.featuregate;

import valsavik.cache2.CachedValue;
import valsavik.crashreporting.CrashReporterManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.device.Clock;
import valsavik.gates.AuthFeatureGate;
import valsavik.gates.AuthFeatureGateFetcher;
import valsavik.gates.AuthFeatureGateFetcherFactory;
import valsavik.gates.AuthFeatureGateImpl;
import valsavik.gates.AuthFeatureGateImplFactory;
import valsavik.gates.FetcherConfig;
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

public final class FileCacheComponent {
    /**
     * Hands out a builder for the authenticated feature-gate graph.
     */
    public static AuthFeatureGateComponent.Factory newBuilder() {
        return new FileCacheBuilder(null);
    }

    public static final class FileCacheBuilder implements AuthFeatureGateComponent.Factory {
        /**
         * Ignores its argument and behaves exactly like the no-argument constructor.
         */
        public FileCacheBuilder(FileCacheModule module) {
            this();
        }

        public FileCacheBuilder() {}

        @Override
        public AuthFeatureGateComponent build(String key, File file, RepositoryConfig config, FetcherConfig fetcherConfig, Clock clock, V2PlatformParams v2PlatformParams, CrashReporterManager crashReporterManager, StorageOptions options) {
            // Every input is checked up front, so a null fails at build time instead of on the
            // first getFeatureGate() call.
            Preconditions.checkNotNull(key);
            Preconditions.checkNotNull(file);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(fetcherConfig);
            Preconditions.checkNotNull(clock);
            Preconditions.checkNotNull(v2PlatformParams);
            Preconditions.checkNotNull(crashReporterManager);
            Preconditions.checkNotNull(options);
            // Each build gets its own helper and its own component, so nothing is shared between
            // two built components.
            return new FileCacheComponentImpl(new AuthFeatureGateHelper(), key, file, config, fetcherConfig, clock, v2PlatformParams, crashReporterManager, options);
        }
    }


      /**
       * Wires the providers for one authenticated feature gate; singletons are scoped to this
       * component instance.
       */
      public static final class FileCacheComponentImpl implements AuthFeatureGateComponent {
          public Provider<RepositoryStore> storeProvider;
          public Provider<Clock> executor;
          public Provider<AuthFeatureGateFetcher> resourceCache;
          public Provider<FeatureGatingRepository> cacheProvider;
          public Provider<FetcherConfig> cacheConfig;
          public Provider<CachedRepositoryStore> cacheStore;
          public Provider<StorageOptions> options;
          public Provider<FeatureGatingRepositoryImpl> cache;
          public Provider<CrashReporterManager> listener;
          public Provider<MutableFeatureGatingRepository> lazyCache;
          public Provider<RepositoryConfig> config;
          public Provider<CachedValue<FeatureGatingRepositoryData>> fileCache;
          public Provider<String> cachePath;
          public Provider<String> cacheName;
          public Provider<V2PlatformParams> cleaner;
          public Provider<File> file;
          public Provider<AuthFeatureGateImpl> resourceProvider;
          public final FileCacheComponentImpl self = this;

          public FileCacheComponentImpl(AuthFeatureGateHelper helper, String key, File file, RepositoryConfig config, FetcherConfig fetcherConfig, Clock clock, V2PlatformParams v2PlatformParams, CrashReporterManager crashReporterManager, StorageOptions options) {
              init(helper, key, file, config, fetcherConfig, clock, v2PlatformParams, crashReporterManager, options);
          }

          public final void init(AuthFeatureGateHelper helper, String key, File file, RepositoryConfig config, FetcherConfig fetcherConfig, Clock clock, V2PlatformParams v2PlatformParams, CrashReporterManager crashReporterManager, StorageOptions options) {
              // The raw key feeds both the path derivation and the fetcher and gate constructors
              // directly.
              Provider provider = InstanceFactory.create(key);
              this.cacheName = provider;
              this.cachePath = CachePathProvider.create(helper, provider);
              provider = InstanceFactory.create(config);
              this.config = provider;
              provider = InstanceFactory.create(file);
              this.file = provider;
              provider = InstanceFactory.create(options);
              this.options = provider;
              // The file cache is wrapped so the cache file is opened once per component, not on
              // every store creation.
              this.fileCache = DoubleCheck.provider(FileCacheProvider.create(helper, this.file, provider));
              provider = CachedRepositoryStoreFactory.create(this.fileCache, this.options);
              this.cacheStore = provider;
              // The store is also scoped, so the repository always sees the same store over the
              // same file cache.
              this.storeProvider = DoubleCheck.provider((Provider) provider);
              provider = InstanceFactory.create(clock);
              this.executor = provider;
              provider = InstanceFactory.create(crashReporterManager);
              this.listener = provider;
              // The repository is keyed by the derived path name, not the raw key.
              provider = FeatureGatingRepositoryImplFactory.create(this.cachePath, this.config, this.storeProvider, this.executor, this.listener);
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
              // The fetcher writes through the mutable view of the repository.
              provider = AuthFeatureGateFetcherFactory.create(this.cacheName, this.lazyCache, this.cacheConfig, this.cleaner);
              provider = DoubleCheck.provider(provider);
              this.resourceCache = provider;
              // The gate reads through the read-only view and uses the same scoped fetcher held in
              // resourceCache.
              provider = AuthFeatureGateImplFactory.create(this.cacheName, this.cacheProvider, provider);
              this.resourceProvider = DoubleCheck.provider(provider);
          }

          @Override
          public AuthFeatureGate getFeatureGate() {
              // Repeated calls return the same gate instance for this component.
              return this.resourceProvider.get();
          }
      }
     }
