/*
 * Builds the object graph behind a feature gate client that takes no caller key, from seven
 * caller-supplied values. The builder rejects null arguments and passes them with a fresh
 * NoAuthFeatureGateHelper to the component. Its init wires providers in dependency order: a
 * helper-derived name, the file and scheduler into a memoized cached value, a session store, a
 * repository, a fetcher and the client. Unlike the keyed graph, the name comes from the helper,
 * and the fetcher and client factories take no name.
 */
package valsavik.featuregate;

import valsavik.cache2.CachedValue;
import valsavik.crashreporting.CrashReporterManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.device.Clock;
import valsavik.featuregate2.ExposureLogger;
import valsavik.featuregate2.HolderFeatureGateClient;
import valsavik.featuregate2.DefaultExperimentInteractor;
import valsavik.gates.NoAuthFeatureGateFetcherFactory;
import valsavik.featuregate2.DefaultExperimentClient;
import valsavik.gates.NoAuthFeatureGateImplFactory;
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

public final class ResourceCacheComponent {
    /**
     * Returns a builder; its delegating constructor ignores the null module.
     */
    public static NoAuthFeatureGateComponent.Factory newBuilder() {
        return new ResourceCacheBuilder(null);
    }

    public static final class ResourceCacheBuilder implements NoAuthFeatureGateComponent.Factory {
        public ResourceCacheBuilder(ResourceCacheModule module) {
            this();
        }

        public ResourceCacheBuilder() {}

        /**
         * Checks arguments in parameter order, so the first null raises NullPointerException
         * before anything is built; each call makes a new component with its own helper.
         */
        @Override
        public NoAuthFeatureGateComponent create(File file, FeatureWebService config, ExposureLogger fetcherConfig, Clock clock, VariantComparator v2PlatformParams, CrashReporterManager crashReporterManager, Scheduler options) {
            Preconditions.checkNotNull(file);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(fetcherConfig);
            Preconditions.checkNotNull(clock);
            Preconditions.checkNotNull(v2PlatformParams);
            Preconditions.checkNotNull(crashReporterManager);
            Preconditions.checkNotNull(options);
            return new ResourceCacheComponentImpl(new NoAuthFeatureGateHelper(), file, config, fetcherConfig, clock, v2PlatformParams, crashReporterManager, options);
        }
    }


    /**
     * Fields are assigned only in init, so none of them may be read before the constructor has
     * finished.
     */
    public static final class ResourceCacheComponentImpl implements NoAuthFeatureGateComponent {
        public Provider<FeatureCache> storeProvider;
        public Provider<Clock> executor;
        public Provider<DefaultExperimentInteractor> resourceCache;
        public Provider<FeatureSource> cacheProvider;
        public Provider<ExposureLogger> cacheConfig;
        public Provider<FeatureGateCache> cacheStore;
        public Provider<Scheduler> options;
        public Provider<FeatureGateRepositoryImpl> cache;
        public Provider<CrashReporterManager> listener;
        public Provider<FeatureGateRepository> lazyCache;
        public Provider<FeatureWebService> config;
        public Provider<CachedValue<FeatureGatingRepositoryData>> fileCache;
        public Provider<String> cacheName;
        public Provider<VariantComparator> cleaner;
        public Provider<File> file;
        public Provider<DefaultExperimentClient> resourceProvider;
        public final ResourceCacheComponentImpl self = this;

        public ResourceCacheComponentImpl(NoAuthFeatureGateHelper helper, File file, FeatureWebService config, ExposureLogger fetcherConfig, Clock clock, VariantComparator v2PlatformParams, CrashReporterManager crashReporterManager, Scheduler options) {
            init(helper, file, config, fetcherConfig, clock, v2PlatformParams, crashReporterManager, options);
        }

        public final void init(NoAuthFeatureGateHelper helper, File file, FeatureWebService config, ExposureLogger fetcherConfig, Clock clock, VariantComparator v2PlatformParams, CrashReporterManager crashReporterManager, Scheduler options) {
            // The name provider is unscoped, so helper.getKeyName runs on every get; the
            // repository factory receives it where the keyed graph passes the path from
            // createUserKey.
            Provider provider = ResourceNameProvider.create(helper);
            this.cacheName = provider;
            provider = InstanceFactory.create(config);
            this.config = provider;
            provider = InstanceFactory.create(file);
            this.file = provider;
            provider = InstanceFactory.create(options);
            this.options = provider;
            // provider still refers to the scheduler wrapper here; DoubleCheck keeps a single
            // cached value per component.
            this.fileCache = DoubleCheck.provider(ResourceCacheProvider.create(helper, this.file, provider));
            provider = SessionFactory.create(this.fileCache, this.options);
            this.cacheStore = provider;
            // cacheStore is the unscoped session factory; storeProvider memoizes it so the
            // repository sees one store.
            this.storeProvider = DoubleCheck.provider((Provider) provider);
            provider = InstanceFactory.create(clock);
            this.executor = provider;
            provider = InstanceFactory.create(crashReporterManager);
            this.listener = provider;
            // Must run after config, storeProvider, executor and listener are assigned, because
            // the factory captures those provider fields now.
            provider = ClientConfigFactory.create(this.cacheName, this.config, this.storeProvider, this.executor, this.listener);
            this.cache = provider;
            // One repository instance is shared behind both repository views.
            this.cacheProvider = DoubleCheck.provider((Provider) provider);
            this.lazyCache = DoubleCheck.provider((Provider) this.cache);
            provider = InstanceFactory.create(fetcherConfig);
            this.cacheConfig = provider;
            provider = InstanceFactory.create(v2PlatformParams);
            this.cleaner = provider;
            provider = NoAuthFeatureGateFetcherFactory.create(this.lazyCache, this.cacheConfig, this.cleaner);
            // The memoized fetcher itself is handed to the client factory, so the client and
            // resourceCache share one fetcher.
            provider = DoubleCheck.provider(provider);
            this.resourceCache = provider;
            provider = NoAuthFeatureGateImplFactory.create(this.cacheProvider, provider);
            this.resourceProvider = DoubleCheck.provider(provider);
        }

        /**
         * The first call builds the client and the memoized nodes beneath it; later calls return
         * the same client.
         */
        @Override
        public HolderFeatureGateClient getFeatureGate() {
            return this.resourceProvider.get();
        }
    }

}
