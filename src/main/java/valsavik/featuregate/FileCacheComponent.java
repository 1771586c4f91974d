/*
 * Builds the object graph behind a keyed feature gate client from eight caller-supplied values.
 * The builder rejects any null argument, then passes the values and a fresh AuthFeatureGateHelper
 * to the component. The component's init wraps each value in a provider and chains factories in
 * dependency order: key to cache path, file and scheduler to a cached value, that value to a
 * session store, then a repository, a fetcher and finally the client. Only the wrappers exist
 * until getFeatureGate is first called.
 */
package valsavik.featuregate;

import valsavik.cache2.CachedValue;
import valsavik.crashreporting.CrashReporterManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.device.Clock;
import valsavik.featuregate2.FeatureGateClient;
import valsavik.featuregate2.UserExperimentInteractor;
import valsavik.gates.AuthFeatureGateFetcherFactory;
import valsavik.featuregate2.UserExperimentClient;
import valsavik.gates.AuthFeatureGateImplFactory;
import valsavik.featuregate2.ExposureLogger;
import valsavik.featuregate2.VariantComparator;
import valsavik.gating.FeatureGatingRepositoryData;
import valsavik.featuregate3.FeatureGateCache;
import valsavik.featuregate3.SessionFactory;
import valsavik.featuregate3.FeatureSource;
import valsavik.featuregate3.FeatureGateRepositoryImpl;
import valsavik.featuregate3.ClientConfigFactory;
import valsavik.featuregate3.FeatureGateRepository;
import valsavik.featuregate3.FeatureWebService;
import valsavik.featuregate3.FeatureCache;
import io.reactivex.rxjava3.core.Scheduler;

import java.io.File;

public final class FileCacheComponent {
    /**
     * Returns a builder; the delegating constructor ignores the null module argument.
     */
    public static AuthFeatureGateComponent.Factory newBuilder() {
        return new FileCacheBuilder(null);
    }

    public static final class FileCacheBuilder implements AuthFeatureGateComponent.Factory {
        public FileCacheBuilder(FileCacheModule module) {
            this();
        }

        public FileCacheBuilder() {}

        /**
         * Checks the arguments in parameter order, so the first null one raises
         * NullPointerException before any provider exists. Each call builds a separate component
         * with its own helper, so memoized objects are never shared between components.
         */
        @Override
        public AuthFeatureGateComponent create(String key, File file, FeatureWebService config, ExposureLogger fetcherConfig, Clock clock, VariantComparator v2PlatformParams, CrashReporterManager crashReporterManager, Scheduler options) {
            Preconditions.checkNotNull(key);
            Preconditions.checkNotNull(file);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(fetcherConfig);
            Preconditions.checkNotNull(clock);
            Preconditions.checkNotNull(v2PlatformParams);
            Preconditions.checkNotNull(crashReporterManager);
            Preconditions.checkNotNull(options);
            return new FileCacheComponentImpl(new AuthFeatureGateHelper(), key, file, config, fetcherConfig, clock, v2PlatformParams, crashReporterManager, options);
        }
    }


      /**
       * Holds one provider per graph node; the fields are filled only by init, so they are null
       * until the constructor has run it.
       */
      public static final class FileCacheComponentImpl implements AuthFeatureGateComponent {
          public Provider<FeatureCache> storeProvider;
          public Provider<Clock> executor;
          public Provider<UserExperimentInteractor> resourceCache;
          public Provider<FeatureSource> cacheProvider;
          public Provider<ExposureLogger> cacheConfig;
          public Provider<FeatureGateCache> cacheStore;
          public Provider<Scheduler> options;
          public Provider<FeatureGateRepositoryImpl> cache;
          public Provider<CrashReporterManager> listener;
          public Provider<FeatureGateRepository> lazyCache;
          public Provider<FeatureWebService> config;
          public Provider<CachedValue<FeatureGatingRepositoryData>> fileCache;
          public Provider<String> cachePath;
          public Provider<String> cacheName;
          public Provider<VariantComparator> cleaner;
          public Provider<File> file;
          public Provider<UserExperimentClient> resourceProvider;
          public final FileCacheComponentImpl self = this;

          public FileCacheComponentImpl(AuthFeatureGateHelper helper, String key, File file, FeatureWebService config, ExposureLogger fetcherConfig, Clock clock, VariantComparator v2PlatformParams, CrashReporterManager crashReporterManager, Scheduler options) {
              init(helper, key, file, config, fetcherConfig, clock, v2PlatformParams, crashReporterManager, options);
          }

          public final void init(AuthFeatureGateHelper helper, String key, File file, FeatureWebService config, ExposureLogger fetcherConfig, Clock clock, VariantComparator v2PlatformParams, CrashReporterManager crashReporterManager, Scheduler options) {
              // The key provider is kept as cacheName, which goes straight to the fetcher and
              // client factories, and is also the input from which cachePath is derived.
              Provider provider = InstanceFactory.create(key);
              this.cacheName = provider;
              // cachePath is not memoized, so createUserKey runs again on every get of it.
              this.cachePath = CachePathProvider.create(helper, provider);
              provider = InstanceFactory.create(config);
              this.config = provider;
              provider = InstanceFactory.create(file);
              this.file = provider;
              provider = InstanceFactory.create(options);
              this.options = provider;
              // At this point provider still holds the scheduler wrapper, so the cached value is
              // built from the file and that scheduler, and DoubleCheck keeps it to one instance
              // per component.
              this.fileCache = DoubleCheck.provider(FileCacheProvider.create(helper, this.file, provider));
              provider = SessionFactory.create(this.fileCache, this.options);
              this.cacheStore = provider;
              // cacheStore keeps the unscoped session factory, which builds a new store on each
              // get; storeProvider wraps it so the repository receives a single store.
              this.storeProvider = DoubleCheck.provider((Provider) provider);
              provider = InstanceFactory.create(clock);
              this.executor = provider;
              provider = InstanceFactory.create(crashReporterManager);
              this.listener = provider;
              // The repository factory has to come after cachePath, config, storeProvider,
              // executor and listener are assigned, since it captures those provider fields here.
              provider = ClientConfigFactory.create(this.cachePath, this.config, this.storeProvider, this.executor, this.listener);
              this.cache = provider;
              // One repository instance is shared behind both repository views.
              this.cacheProvider = DoubleCheck.provider((Provider) provider);
              this.lazyCache = DoubleCheck.provider((Provider) this.cache);
              provider = InstanceFactory.create(fetcherConfig);
              this.cacheConfig = provider;
              provider = InstanceFactory.create(v2PlatformParams);
              this.cleaner = provider;
              provider = AuthFeatureGateFetcherFactory.create(this.cacheName, this.lazyCache, this.cacheConfig, this.cleaner);
              // The fetcher is memoized and then passed on directly, so the client receives the
              // same fetcher instance that resourceCache returns.
              provider = DoubleCheck.provider(provider);
              this.resourceCache = provider;
              provider = AuthFeatureGateImplFactory.create(this.cacheName, this.cacheProvider, provider);
              this.resourceProvider = DoubleCheck.provider(provider);
          }

          /**
           * The first call builds the client and, through it, every memoized node it depends on;
           * later calls return that same client.
           */
          @Override
          public FeatureGateClient getFeatureGate() {
              return this.resourceProvider.get();
          }
      }
     }
