/*
 * Builds and holds the app-wide dependency graph with Dagger's provider types. Factory takes the
 * Application, creates every module, and passes them to ComponentImpl, whose constructor runs five
 * initialize steps in a fixed order. Each step stores providers in fields that later steps read.
 * Bindings wrapped in DoubleCheck are built once per component on their first get(); unwrapped
 * factories build a new object on every request. Two DelegateFactory placeholders, for the
 * assignments provider and the Sentry client, let bindings that need each other in a loop be wired
 * before their real providers exist. The entry points inject the crash-reporting startup and the
 * Timber initializer, and hand out the HTTP client config and a new HttpSettings.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.lifecycle.LifecycleOwner;

import com.dropbox.common.android.crash_reporting.CrashReportingStartup;
import com.dropbox.common.log.TimberInitializer;
import com.dropbox.common.session_generator.RealSessionGenerator;
import com.dropbox.common.udcl.impl.internal.udcl_repository.RealUdclDbWriter;
import com.dropbox.common.udcl.impl.internal.udcl_repository.db.UdclDatabase;

import valsavik.amplitude.AmplitudeConfig;
import valsavik.amplitude.AmplitudeModule;
import valsavik.amplitude.AmplitudeModule_ProvideAppAmplitudeFactory;
import valsavik.amplitude.AmplitudeModule_ProvidePapAmplitudeFactory;
import valsavik.amplitude.ConfigModule_ProvideAmplitudeConfigFactory;
import valsavik.amplitude.ConfigModule_ProvidePapAmplitudeConfigFactory;
import valsavik.amplitude.ConfigModule_ProvidePrimaryStringFactory;
import valsavik.amplitudelogging.AmplitudeLogger;
import valsavik.amplitudemeasure.AmplitudeMeasureListener;
import valsavik.amplitudemeasure.AmplitudeMeasureListener_Factory;
import valsavik.amplitudemeasure.AmplitudeMeasureLogger;
import valsavik.amplitudemeasure.AmplitudeMeasureLogger_Factory;
import valsavik.analytics.CommonFieldsProvider_Factory;
import valsavik.analytics.FieldsProvider;
import valsavik.api.ApiConfigProvider;
import valsavik.api.ApiConfigProvider_Factory;
import valsavik.api.ApiSettings;
import valsavik.api.ApiSettings_Factory;
import valsavik.api.HttpClientConfig;
import valsavik.api.HttpClientConfig_Factory;
import valsavik.api.NetworkClient;
import valsavik.api.NetworkClient_Factory;
import valsavik.api.Requester;
import valsavik.api.Requester_Factory;
import valsavik.api.SessionFetcher;
import valsavik.apiclient.ApiClient;
import valsavik.appcontext.AppConfiguration;
import valsavik.appcontext.AppContextHook;
import valsavik.skeleton.ApplicationContextProvider;
import valsavik.appcontext.ApplicationContextProvider_ProvideContextFactory;
import valsavik.appcontext.ProvideAppApiClientFactory;
import valsavik.assignments.AssignmentsProvider;
import valsavik.assignments.AssignmentsSerializer;
import valsavik.assignmentscache.CacheDirectoryModule;
import valsavik.assignmentscache.CacheDirectoryModule_ProvideCacheDirectoryFactory;
import valsavik.assignmentscache.ProvideAssignmentsFetcherFactory;
import valsavik.assignmentscache.ProvideAssignmentsProviderFactory;
import valsavik.assignmentscache.ProvideAssignmentsRepositoryFactory;
import valsavik.assignmentscache.ProvideAssignmentsSerializerFactory;
import valsavik.assignmentsfetcher.AssignmentsFetcher;
import valsavik.assignmentsrepository.AssignmentsRepository;
import valsavik.buildinfo.BuildInfo;
import valsavik.coroutineinterceptors.CoroutineInterceptor;
import valsavik.coroutines.AppCoroutineScope;
import valsavik.coroutines.AppCoroutineScope_Factory;
import valsavik.coroutines.CoroutinesFeatureGate_Factory;
import valsavik.coroutines.DefaultDispatcher_Factory;
import valsavik.coroutines.MainDispatcher_Factory;
import valsavik.crashreporting.CrashReporter;
import valsavik.crashreporting.CrashReporter_Factory;
import valsavik.crashreporting.CrashReportingSetup;
import valsavik.crashreporting.CrashReportingSetup_Factory;
import valsavik.crashreporting.CrashReportingStartup_MembersInjector;
import valsavik.crashreporting.FeatureGateModule;
import valsavik.crashreporting.FeatureGateModule_ProvideFeatureGateRepositoryFactory;
import valsavik.crashreporting.FeatureGateRepository;
import valsavik.deferred.Deferred;
import valsavik.deferredvalue.DeferredValueModule;
import valsavik.deferredvalue.DeferredValueModule_ProvideDeferredFactory;
import app.device.AndroidComponent;
import valsavik.device.AndroidComponent_Factory;
import app.device.AndroidComponentAccessor;
import valsavik.device.AndroidComponentAccessor_ProvideConfigurationFactory;
import valsavik.device.AndroidComponentAccessor_ProvideResourcesFactory;
import app.device.AppComponentFactory;
import valsavik.device.AppComponentFactory_ProvideDeviceComponentFactory;
import app.device.AppInfoFormatter;
import valsavik.device.AppInfoFormatter_ProvideInstallSourceFactory;
import valsavik.device.AppInfoFormatter_ProvideSignaturesSha256Factory;
import app.device.Clock;
import app.device.ClockProvider;
import valsavik.device.ClockProvider_ProvideClockFactory;
import app.device.DeviceComponent;
import app.device.PackageAppInfo;
import valsavik.device.PackageAppInfo_Factory;
import app.device.ProcessLifecycleProvider;
import valsavik.device.ProcessLifecycleProvider_ProcessLifecycleOwnerFactory;
import valsavik.device.UptimeSource_Factory;
import valsavik.devicestate.DeviceState;
import valsavik.devicestate.DeviceState_Factory;
import valsavik.devsettings.DevSettings;
import valsavik.devsettings.DevSettings_Factory;
import valsavik.devsettings.ProvideHostConfigFactory;
import valsavik.devsettings.ProvideSelectedServerTierNameFactory;
import app.di.AppModule;
import valsavik.di.AppModule_ProvideAmplitudeLoggerFactory;
import valsavik.di.AppModule_ProvideApplicationFieldsFactory;
import valsavik.di.AppModule_ProvideDeviceFieldsFactory;
import valsavik.di.AppModule_ProvideEventContextProviderFactory;
import valsavik.di.AppSentryConfig_Factory;
import valsavik.di.BuildValues;
import valsavik.di.BuildValues_Factory;
import valsavik.di.ConfigModule_ProvideAppConfigurationFactory;
import valsavik.di.ExtrasModule;
import valsavik.di.ExtrasModule_ProvideExtrasFactory;
import app.di.HttpModule;
import valsavik.di.HttpModule_ProvideCoroutineInterceptorFactory;
import app.di.Navigator;
import valsavik.di.Navigator_Factory;
import valsavik.diagnostics.DiagnosticsFeatureGate_Factory;
import valsavik.envinfo.EnvInfo;
import valsavik.envinfo.EnvInfoProvider;
import valsavik.envinfo.EnvInfoProvider_ProvideEnvInfoFactory;
import valsavik.envinfo.EnvInfoProvider_ProvideNameFactory;
import valsavik.eventcontext.EventContextProvider;
import valsavik.eventfields.AccountFields;
import valsavik.eventfields.ApplicationFields;
import valsavik.eventfields.DeviceFields;
import valsavik.eventfields.IdentityFields;
import valsavik.eventmeasure.EventMeasureListener;
import valsavik.eventmeasure.EventMeasureListener_Factory;
import valsavik.analytics2.EventListener;
import valsavik.featuregates.FeatureGate;
import valsavik.inventory.di.ProvidersModule;
import valsavik.fieldproviders.ProvidersModule_ProvideAccountFieldsFactory;
import valsavik.fieldproviders.ProvidersModule_ProvideIdentityFieldsFactory;
import valsavik.gating.DataSource;
import valsavik.gating.DataSource_Factory;
import valsavik.gating.FeatureFlags;
import valsavik.gating.FeatureFlags_Factory;
import valsavik.gating.GatingFeatureGate_Factory;
import valsavik.gating.LocalGatingSettings;
import valsavik.gating.LocalGatingSettings_Factory;
import valsavik.gating.MeasureSettings;
import valsavik.gating.MeasureSettings_Factory;
import valsavik.gating.NetworkConfig;
import valsavik.gating.NetworkConfig_Factory;
import valsavik.gating.ServerConfig;
import valsavik.gating.ServerConfig_Factory;
import valsavik.gating.VariantChooser;
import valsavik.gating.VariantChooser_Factory;
import valsavik.hosts.HostConfig;
import valsavik.http.ClientConfig;
import valsavik.httpclient.ClientConfig_Factory;
import valsavik.http.DbxHttpHeaders;
import valsavik.http.HttpClientFactory;
import valsavik.httpclient.HttpClientFactory_Factory;
import valsavik.httpsettings.HttpSettings;
import valsavik.httpsettings.HttpSettings_Factory;
import kotlinx.coroutines.CoroutineScope;
import valsavik.interceptors.InterceptorConfig;
import valsavik.network.InterceptorModule;
import valsavik.interceptors.InterceptorModule_ProvideLoggingInterceptorsFactory;
import valsavik.interceptors.InterceptorModule_ProvideModifyingInterceptorsFactory;
import valsavik.network.LoggingInterceptor;
import valsavik.network.ModifyingInterceptor;
import valsavik.network.OkHttpClientProvider;
import valsavik.interceptors.OkHttpClientProvider_Factory;
import valsavik.network.OkHttpInterceptorsImpl;
import valsavik.interceptors.OkHttpInterceptorsImpl_Factory;
import valsavik.launch.LaunchTracker;
import valsavik.launch.LaunchTracker_Factory;
import kotlinx.coroutines.flow.MutableSharedFlow;
import valsavik.logging.TimberInitializer_MembersInjector;
import valsavik.logging.TimberModule;
import valsavik.logging.TimberModule_ProvideLoggingTreeFactory;
import valsavik.markers.MeasureListener;
import valsavik.measure.MeasureMarker;
import valsavik.measure.MeasureFeatureGate_Factory;
import valsavik.measure.MeasureModule;
import valsavik.measure.MeasureModule_ProvideEventListenerFactory;
import valsavik.measure.MeasureModule_ProvideExecutorServiceFactory;
import valsavik.measure.MeasureModule_ProvideMeasureReporterFactory;
import valsavik.measure.MeasureReporter;
import valsavik.measure.MeasureSession;
import valsavik.measurelogging.MeasureLoggingFeatureGate_Factory;
import valsavik.measureplugins.MeasurePluginFeatureGate_Factory;
import valsavik.measuresink.MeasureSink;
import valsavik.measuresink.MeasureSink_Factory;
import valsavik.measuresink.MeasureTracker;
import valsavik.measuresink.MeasureTracker_Factory;
import dagger.internal.Provider;
import valsavik.requestmetrics.RequestMetrics;
import valsavik.requestmetrics.RequestMetrics_Factory;
import app.sentry.AnrEnabledSetting;
import valsavik.sentry.AnrEnabledSetting_Factory;
import valsavik.sentry.DefaultSentryConfig_Factory;
import valsavik.sentry.ProfilesSampleRateSetting;
import valsavik.sentry.ProfilesSampleRateSetting_Factory;
import valsavik.sentry.SentryClient;
import valsavik.sentry.SentryClient_Factory;
import valsavik.sentry.SentryFeatureGate_Factory;
import app.sentry.SentryFeatures;
import valsavik.sentry.SentryFeatures_Factory;
import valsavik.sentry.SentryMeasureFeatureGate_Factory;
import valsavik.sentry.SentryMeasureListener;
import valsavik.sentry.SentryMeasureListener_Factory;
import app.sentry.SentryOptionsConfigurator;
import valsavik.sentry.SentryOptionsConfigurator_Factory;
import valsavik.sentry.SentryTimberFeatureGate_Factory;
import app.sentry.SentryTimberTree;
import valsavik.sentry.SentryTimberTree_Factory;
import app.sentry.SentryWrapper;
import valsavik.sentry.SentryWrapper_Factory;
import app.sentry.TracingSampleRateSetting;
import valsavik.sentry.TracingSampleRateSetting_Factory;
import valsavik.session.DbxHttpClient;
import valsavik.session.ProvideAppKeyFactory;
import valsavik.session.ProvideBuildInfoFactory;
import valsavik.session.ProvideHttpHeadersFactory;
import valsavik.session.ProvideInterceptorConfigFactory;
import valsavik.appwiring.SessionModule;
import valsavik.session.SessionModule_ProvideApiClientFactory;
import valsavik.session.SessionModule_ProvideHttpClientFactory;
import valsavik.session.SessionModule_ProvideSessionFactory;
import valsavik.sessionid.RealSessionGenerator_Factory;
import valsavik.session.SessionIdSource;
import valsavik.sessionid.SessionIdSource_Factory;
import valsavik.session.SessionIdStore;
import valsavik.sessionid.SessionIdStore_Factory;
import valsavik.sessionmanager.DefaultSessionManager;
import valsavik.sessionmanager.DefaultSessionManager_Factory;
import valsavik.sessionmanager.Session;
import valsavik.ssa.SsaFeatureGate_Factory;
import valsavik.analyticsgate.SsaMarkLogger;
import valsavik.ssa.SsaMarkLogger_Factory;
import valsavik.ssa.SsaMeasureListener;
import valsavik.ssa.SsaMeasureListener_Factory;
import valsavik.tracking.AllowAnalyticsTracking_Factory;
import valsavik.udcl.AppScopeModule;
import valsavik.udcl.AppScopeModule_ProvideCoroutineScopeFactory;
import valsavik.udcl.AppScopeModule_ProvideTaskFlowFactory;
import valsavik.udcl.UdclDatabaseProvider;
import valsavik.udcl.UdclDatabaseProvider_ProvideDatabaseFactory;
import valsavik.udclwriter.RealUdclDbWriter_Factory;
import valsavik.udclwriter.UdclMeasureListener;
import valsavik.udclwriter.UdclMeasureListener_Factory;

import java.io.File;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Apart from the shared empty-Optional provider, no graph state lives at this level; each graph
 * with its singletons belongs to one ComponentImpl made by Factory.
 */
public final class AppComponent {

    // Shared provider of an empty Optional, used for optional bindings that have no value.
    public static final Provider absentOptional = dagger.internal.InstanceFactory.create(Optional.empty());

    /**
     * Raw-typed form of absentOptionalProvider, so a caller can assign it to a Provider of any
     * Optional type; measureSession, optionalAmplitudeLogger, appContextHook and optionalOverride
     * all take it and so always resolve to Optional.empty().
     */
    public static Provider absentProvider() {
        return absentOptionalProvider();
    }

    /**
     * Returns the one shared absentOptional under whatever T is asked for; the unchecked
     * conversion holds because an empty Optional carries no value, so one instance serves every T.
     */
    public static <T> Provider<Optional<T>> absentOptionalProvider() {
        return absentOptional;
    }

    /**
     * Each call returns a new, stateless Factory; only its createComponent call does work.
     */
    public static ApplicationComponent.Factory factory() {
        return new Factory();
    }

    public static final class Factory implements ApplicationComponent.Factory {
        @Override
        public ApplicationComponent createComponent(Application application) {
            // A null Application throws NullPointerException here, before any module is created,
            // so a component never holds a null application binding.
            dagger.internal.Preconditions.checkNotNull(application);
            // Every module is a new instance on each call, so two calls give two independent
            // graphs with separate singletons; argument order must match the ComponentImpl
            // constructor, where two ConfigModule classes from different packages sit in separate
            // slots and the TimberModule goes in the slot named appModule.
            return new ComponentImpl(new AndroidComponentAccessor(), new AppInfoFormatter(), new ClockProvider(),
                    new AppComponentFactory(), new ProcessLifecycleProvider(), new InterceptorModule(),
                    new AmplitudeModule(), new valsavik.amplitude.ConfigModule(), new MeasureModule(),
                    new FeatureGateModule(), new TimberModule(), new ProvidersModule(), new DeferredValueModule(),
                    new ApplicationContextProvider(), new SessionModule(), new UdclDatabaseProvider(),
                    new AppScopeModule(), new EnvInfoProvider(), new CacheDirectoryModule(),
                    new valsavik.di.ConfigModule(), new HttpModule(), new AppModule(), new ExtrasModule(),
                    application);
        }
    }

    /**
     * Each field holds the Provider for one binding, assigned once by the constructor and then
     * read by the entry-point methods; a factory built from a field that is still null keeps that
     * null, so the order of the initialize steps decides which fields a step may pass on.
     */
    public static final class ComponentImpl implements ApplicationComponent {
        /**
         * Unscoped, like every field assigned without DoubleCheck: each get() runs the provider
         * method again instead of reusing a first result.
         */
        public Provider<String> selectedServerTierName;
        public Provider<HttpSettings> httpSettings;
        public Provider<AppConfiguration> configuration2;
        public Provider<MeasureSink> measureSink;
        public Provider<DbxHttpHeaders> httpHeaders;
        public Provider<MeasureTracker> measureTracker;
        public Provider<HostConfig> hostConfig;
        public Provider<DbxHttpClient> httpClient;
        public Provider<HttpClientFactory> httpClientFactory;
        public Provider<Session> session;
        public Provider<Set<ModifyingInterceptor>> modifyingInterceptorsFactory;
        public Provider<ApiClient> apiClient;
        public Provider<Set<ModifyingInterceptor>> modifyingInterceptors;
        public Provider<String> envInfoName;
        public Provider<Set<LoggingInterceptor>> loggingInterceptorsFactory;
        public Provider<AssignmentsFetcher> apiV2AssignmentsFetcher;
        public Provider<Set<LoggingInterceptor>> loggingInterceptors;
        public Provider<DeviceState> deviceState;
        public Provider<OkHttpInterceptorsImpl> okHttpInterceptors;
        public Provider<RequestMetrics> requestMetrics;
        public Provider<OkHttpClientProvider> okHttpClientProvider;
        public Provider<File> cacheDirectory;
        public Provider<InterceptorConfig> interceptorConfig;
        public Provider<AssignmentsSerializer> assignmentsSerializer;
        /**
         * One ExecutorService per component from MeasureModule; in the shown wiring only
         * measureReporter reads it.
         */
        public Provider<ExecutorService> provideScheduledExecutorService;
        public Provider<SentryClient> sentryClient;
        public Provider<AppCoroutineScope> coroutineScope;
        public Provider<Deferred> deferredValue;
        public Provider<SessionIdStore> sessionIdStore;
        public Provider<AssignmentsRepository> assignmentsRepository;
        public Provider<SessionIdSource> sessionIdSource;
        public Provider<AnrEnabledSetting> anrEnabledSetting;
        public Provider<LifecycleOwner> processLifecycleOwner;
        public Provider<TracingSampleRateSetting> tracingSampleRateSetting;
        public Provider<RealSessionGenerator> sessionGenerator;
        public Provider<ProfilesSampleRateSetting> profilesSampleRateSetting;
        public Provider<MeasureSettings> settings;
        public Provider<SentryFeatures> sentryFeatures;
        public Provider<MeasureReporter> measureReporter;
        public Provider<PackageAppInfo> packageAppInfo;
        public Provider<EventListener> eventListener;
        public Provider<String> installSource;
        public Provider<DefaultSessionManager> defaultSessionManager;
        public Provider<String> signaturesSha256;
        public Provider<Optional<MeasureSession>> measureSession;
        /**
         * Raw-typed holder of the MapFactory built in initialize4; sentryOptionsConfigurator's
         * factory is its only reader here.
         */
        public Provider appInfoMap;
        public Provider<EventMeasureListener> eventMeasureListener;
        public Provider<SentryOptionsConfigurator> sentryOptionsConfigurator;
        public Provider<FieldsProvider<Map<String, Object>>> extrasContextProvider;
        public Provider<Set<FeatureGate>> featureGates;
        public Provider<FieldsProvider<ApplicationFields>> applicationFieldsProvider;
        public Provider<FeatureGateRepository> featureGateRepository;
        public Provider<FieldsProvider<IdentityFields>> identityFieldsProvider;
        public Provider<CrashReporter> crashReporter;
        public Provider<FieldsProvider<DeviceFields>> deviceFieldsProvider;
        public Provider<CrashReportingSetup> crashReportingSetup;
        /**
         * Wraps the very Application passed to the factory; androidComponent, deviceComponent,
         * context and deviceFieldsProvider all reach the Application through it.
         */
        public Provider<Application> application;
        public Provider<FieldsProvider<AccountFields>> accountFieldsProvider;
        public Provider<SentryTimberTree> sentryTimberTree;
        public Provider<AndroidComponent> androidComponent;
        public Provider<EventContextProvider> eventContextProvider;
        public Provider<LaunchTracker> launchTracker;
        public Provider<DeviceComponent> deviceComponent;
        public Provider<AmplitudeLogger> amplitudeLogger;
        public Provider<ApiClient> appApiClient;
        public Provider<Clock> clock;
        public Provider<Optional<AmplitudeLogger>> optionalAmplitudeLogger;
        public Provider<ClientConfig> clientConfig;
        public Provider<BuildValues> worker2;
        public Provider<AmplitudeMeasureLogger> amplitudeMeasureLogger;
        public Provider<CoroutineInterceptor<Object>> coroutineInterceptor;
        public Provider<BuildInfo> buildInfo;
        public Provider<AmplitudeMeasureListener> amplitudeMeasureListener;
        public Provider<String> primaryString;
        public Provider<AssignmentsProvider> assignmentsProvider;
        public Provider<Context> context;
        public Provider<SsaMarkLogger> ssaMarkLogger;
        public Provider<EnvInfo> envInfo;
        public Provider<SsaMeasureListener> ssaMeasureListener;
        public Provider<AmplitudeConfig> amplitudeConfig;
        public Provider<CoroutineScope> udclScope;
        public Provider<com.amplitude.api.AmplitudeClient> appAmplitude;
        public Provider<UdclDatabase> udclDatabase;
        public Provider<AmplitudeConfig> papAmplitudeConfig;
        public Provider<RealUdclDbWriter> udclDbWriter;
        public Provider<com.amplitude.api.AmplitudeClient> papAmplitude;
        public Provider<Optional<AppContextHook>> appContextHook;
        public Provider<Navigator> navigator;
        public Provider<UdclMeasureListener> udclMeasureListener;
        public Provider<SentryWrapper> sentryWrapper;
        public Provider<SentryMeasureListener> sentryMeasureListener;
        public Provider<DevSettings> devSettings;
        public Provider<Set<MeasureListener>> measureListeners;
        public Provider<String> appKey;
        public Provider<LocalGatingSettings> localGatingSettings;
        public Provider<Resources> resources;
        public Provider<VariantChooser> variantChooser;
        public Provider<NetworkClient> networkClient;
        public Provider<FeatureFlags> featureFlags;
        public Provider<Configuration> configuration;
        /**
         * One shared flow of suspend tasks, each a function that takes a Continuation;
         * dataSourceProvider is its only reader in the shown wiring.
         */
        public Provider<MutableSharedFlow<kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>>> taskFlow;
        public Provider<ApiConfigProvider> apiConfigProvider;
        public Provider<DataSource> dataSourceProvider;
        public Provider<HttpClientConfig> httpClientConfig;
        public Provider<Optional<String>> optionalOverride;
        public Provider<ApiSettings> apiSettings;
        public Provider<ServerConfig> serverConfig;
        public Provider<Requester> requester;
        public Provider<NetworkConfig> networkConfig;
        public final ComponentImpl componentImpl = this;
        /**
         * Kept past the constructor because createMiddlewareSet calls the logging-tree provider
         * method on this TimberModule directly each time trees are injected, not through a stored
         * provider.
         */
        public final TimberModule appModule;

        /**
         * Assigns appModule, then runs the five initialize steps strictly in order; later steps
         * pass fields set by earlier ones (initialize4 reads serverConfig and optionalOverride
         * from initialize3, initialize5 reads sentryFeatures and appInfoMap from initialize4);
         * this assembles providers, and objects are produced only when some get() is called.
         */
        public ComponentImpl(AndroidComponentAccessor accessor, AppInfoFormatter appInfoFormatter,
                ClockProvider clockProvider, AppComponentFactory appComponentFactory,
                ProcessLifecycleProvider processLifecycleProvider, InterceptorModule interceptorModule,
                AmplitudeModule amplitudeModule, valsavik.amplitude.ConfigModule configModule,
                MeasureModule measureModule, FeatureGateModule featureGateModule, TimberModule appModule,
                ProvidersModule providersModule, DeferredValueModule deferredValueModule,
                ApplicationContextProvider applicationContextProvider, SessionModule sessionModule,
                UdclDatabaseProvider udclDatabaseProvider, AppScopeModule appScopeModule,
                EnvInfoProvider envInfoProvider, CacheDirectoryModule cacheDirectoryModule,
                valsavik.di.ConfigModule configModule2, HttpModule httpModule, AppModule appModule2,
                ExtrasModule extrasModule, Application application) {
            this.appModule = appModule;
            initialize(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
            initialize2(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
            initialize3(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
            // initialize4 fills the assignmentsProvider placeholder opened in initialize3, and
            // initialize5 fills the sentryClient placeholder opened in initialize4, so each
            // placeholder must be created by an earlier step than the one that fills it.
            initialize4(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
            initialize5(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
        }

        /**
         * Each call passes the initializer a newly built two-tree set; see injectTimber.
         */
        @Override
        public void injectTimberInitializer(TimberInitializer timberInitializer) {
            injectTimber(timberInitializer);
        }

        /**
         * Returns this component's single HttpClientConfig as the SessionFetcher; the first call
         * builds it from resources, which first needs androidComponent and the Application.
         */
        @Override
        public SessionFetcher getSessionFetcher() {
            return this.httpClientConfig.get();
        }

        /**
         * Unlike the scoped bindings, this returns a new HttpSettings on every call through
         * createHttpSettings, while the flags, data source and server config inside it are the
         * component-wide singletons.
         */
        @Override
        public MeasureMarker getLifecycleOwnerProvider() {
            return createHttpSettings();
        }

        /**
         * Sets the startup's setup to the one CrashReportingSetup; the first such call pulls in
         * crashReporter, sentryClient and its feature gate repository, and resolves only because
         * the constructor has already filled the sentryClient placeholder.
         */
        @Override
        public void injectCrashReportingStartup(CrashReportingStartup crashReportingStartup) {
            injectCrashReporting(crashReportingStartup);
        }

        /**
         * Wires the root bindings: the Application, the Android accessors, build values and info,
         * context, env info, both Amplitude clients, dev settings, app key and the requester
         * stack; it reads no field set in another step, so it must run first.
         */
        public final void initialize(AndroidComponentAccessor accessor, AppInfoFormatter appInfoFormatter,
                ClockProvider clockProvider, AppComponentFactory appComponentFactory,
                ProcessLifecycleProvider processLifecycleProvider, InterceptorModule interceptorModule,
                AmplitudeModule amplitudeModule, valsavik.amplitude.ConfigModule configModule,
                MeasureModule measureModule, FeatureGateModule featureGateModule, TimberModule appModule,
                ProvidersModule providersModule, DeferredValueModule deferredValueModule,
                ApplicationContextProvider applicationContextProvider, SessionModule sessionModule,
                UdclDatabaseProvider udclDatabaseProvider, AppScopeModule appScopeModule,
                EnvInfoProvider envInfoProvider, CacheDirectoryModule cacheDirectoryModule,
                valsavik.di.ConfigModule configModule2, HttpModule httpModule, AppModule appModule2,
                ExtrasModule extrasModule, Application application) {
            // InstanceFactory returns this same Application object on every get().
            this.application = dagger.internal.InstanceFactory.create(application);
            // DoubleCheck.provider makes a binding lazy and memoized: the wrapped factory runs at
            // most once, on the first get(), and every later get(), from any thread, returns that
            // same object; most fields here use it.
            this.androidComponent = dagger.internal.DoubleCheck.provider(AndroidComponent_Factory.create(this.application));
            this.deviceComponent = dagger.internal.DoubleCheck.provider(AppComponentFactory_ProvideDeviceComponentFactory.create(appComponentFactory, this.application));
            // Clock depends on deviceComponent, so the first clock request also builds the device
            // component from the Application.
            this.clock = dagger.internal.DoubleCheck.provider(ClockProvider_ProvideClockFactory.create(clockProvider, this.deviceComponent));
            // worker2 holds the BuildValues that buildInfo is derived from; buildInfo then feeds
            // the primary string, dev settings, app key, host config, the OkHttp client provider,
            // application fields, the assignments fetcher and the Sentry options.
            this.worker2 = dagger.internal.DoubleCheck.provider(BuildValues_Factory.create());
            this.buildInfo = dagger.internal.DoubleCheck.provider(ProvideBuildInfoFactory.create(this.worker2));
            this.primaryString = dagger.internal.DoubleCheck.provider(ConfigModule_ProvidePrimaryStringFactory.create(configModule, this.buildInfo));
            this.context = dagger.internal.DoubleCheck.provider(ApplicationContextProvider_ProvideContextFactory.create(applicationContextProvider, this.application));
            this.envInfo = dagger.internal.DoubleCheck.provider(EnvInfoProvider_ProvideEnvInfoFactory.create(envInfoProvider, this.context));
            // The app Amplitude config combines primaryString, itself from build info, with env
            // info, while the second config built two lines below uses env info alone; the clients
            // at appAmplitude and papAmplitude are separate singletons over separate configs.
            this.amplitudeConfig = dagger.internal.DoubleCheck.provider(ConfigModule_ProvideAmplitudeConfigFactory.create(configModule, this.primaryString, this.envInfo));
            this.appAmplitude = dagger.internal.DoubleCheck.provider(AmplitudeModule_ProvideAppAmplitudeFactory.create(amplitudeModule, this.amplitudeConfig, this.context));
            this.papAmplitudeConfig = dagger.internal.DoubleCheck.provider(ConfigModule_ProvidePapAmplitudeConfigFactory.create(configModule, this.envInfo));
            this.papAmplitude = dagger.internal.DoubleCheck.provider(AmplitudeModule_ProvidePapAmplitudeFactory.create(amplitudeModule, this.papAmplitudeConfig, this.context));
            this.navigator = dagger.internal.DoubleCheck.provider(Navigator_Factory.create());
            this.sentryWrapper = dagger.internal.DoubleCheck.provider(SentryWrapper_Factory.create(this.context));
            // Dev settings need build info and context; appKey, apiSettings, hostConfig and the
            // server tier name are all derived from this one instance.
            this.devSettings = dagger.internal.DoubleCheck.provider(DevSettings_Factory.create(this.buildInfo, this.context));
            // Resolving the app key first resolves build info, dev settings and env info, each
            // once per component.
            this.appKey = dagger.internal.DoubleCheck.provider(ProvideAppKeyFactory.create(this.buildInfo, this.devSettings, this.envInfo));
            // Resources and configuration both come from androidComponent through the accessor
            // module; resources feed networkClient and httpClientConfig, configuration feeds
            // apiConfigProvider.
            this.resources = dagger.internal.DoubleCheck.provider(AndroidComponentAccessor_ProvideResourcesFactory.create(accessor, this.androidComponent));
            this.networkClient = dagger.internal.DoubleCheck.provider(NetworkClient_Factory.create(this.resources));
            this.configuration = dagger.internal.DoubleCheck.provider(AndroidComponentAccessor_ProvideConfigurationFactory.create(accessor, this.androidComponent));
            this.apiConfigProvider = dagger.internal.DoubleCheck.provider(ApiConfigProvider_Factory.create(this.configuration));
            this.httpClientConfig = dagger.internal.DoubleCheck.provider(HttpClientConfig_Factory.create(this.resources));
            this.apiSettings = dagger.internal.DoubleCheck.provider(ApiSettings_Factory.create(this.httpClientConfig, this.devSettings));
            // dagger.internal.Provider extends javax.inject.Provider, so these casts only widen
            // the static type to what Requester_Factory.create takes; nothing is converted at run
            // time.
            this.requester = dagger.internal.DoubleCheck.provider(Requester_Factory.create((javax.inject.Provider) this.networkClient, (javax.inject.Provider) this.apiConfigProvider, (javax.inject.Provider) this.httpClientConfig, this.apiSettings));
            // Left unscoped, so each get() reruns the provider method against the one devSettings
            // instance rather than caching the first tier name.
            this.selectedServerTierName = ProvideSelectedServerTierNameFactory.create(this.devSettings);
        }

        /**
         * Wires HTTP headers, host config, the interceptor-based OkHttp client provider, the
         * shared coroutine scope, the session-id chain and the measure-reporting core; it reads
         * appKey, requester, selectedServerTierName, buildInfo, clock and context from initialize.
         */
        public final void initialize2(AndroidComponentAccessor accessor, AppInfoFormatter appInfoFormatter,
                ClockProvider clockProvider, AppComponentFactory appComponentFactory,
                ProcessLifecycleProvider processLifecycleProvider, InterceptorModule interceptorModule,
                AmplitudeModule amplitudeModule, valsavik.amplitude.ConfigModule configModule,
                MeasureModule measureModule, FeatureGateModule featureGateModule, TimberModule appModule,
                ProvidersModule providersModule, DeferredValueModule deferredValueModule,
                ApplicationContextProvider applicationContextProvider, SessionModule sessionModule,
                UdclDatabaseProvider udclDatabaseProvider, AppScopeModule appScopeModule,
                EnvInfoProvider envInfoProvider, CacheDirectoryModule cacheDirectoryModule,
                valsavik.di.ConfigModule configModule2, HttpModule httpModule, AppModule appModule2,
                ExtrasModule extrasModule, Application application) {
            // configuration2 is the AppConfiguration from the di ConfigModule, separate from the
            // Android Configuration field; it feeds httpHeaders, interceptorConfig and
            // requestMetrics.
            this.configuration2 = dagger.internal.DoubleCheck.provider(ConfigModule_ProvideAppConfigurationFactory.create(configModule2));
            // The raw cast lets the scoped Requester provider fill a parameter of another generic
            // type; the headers factory receives the app key, requester, tier name and app
            // configuration providers.
            this.httpHeaders = dagger.internal.DoubleCheck.provider(ProvideHttpHeadersFactory.create(this.appKey, (Provider) this.requester, this.selectedServerTierName, this.configuration2));
            this.hostConfig = dagger.internal.DoubleCheck.provider(ProvideHostConfigFactory.create(this.buildInfo, this.devSettings));
            this.httpClientFactory = dagger.internal.DoubleCheck.provider(HttpClientFactory_Factory.create(this.httpHeaders, this.hostConfig));
            this.modifyingInterceptorsFactory = InterceptorModule_ProvideModifyingInterceptorsFactory.create(interceptorModule);
            // builder(0, 1) declares no single-element providers and one collection provider, so
            // on each get() the set holds exactly the elements of the module's collection, and an
            // empty collection gives an empty set; being unscoped, each get() asks the module
            // again.
            this.modifyingInterceptors = dagger.internal.SetFactory.builder(0, 1).addCollectionProvider(this.modifyingInterceptorsFactory).build();
            this.loggingInterceptorsFactory = InterceptorModule_ProvideLoggingInterceptorsFactory.create(interceptorModule);
            this.loggingInterceptors = dagger.internal.SetFactory.builder(0, 1).addCollectionProvider(this.loggingInterceptorsFactory).build();
            // The cast on loggingInterceptors holds because that field was just built by
            // SetFactory.builder(...).build(); okHttpInterceptors stays unscoped, so each get()
            // yields a new OkHttpInterceptorsImpl over the two sets.
            this.okHttpInterceptors = OkHttpInterceptorsImpl_Factory.create(this.modifyingInterceptors, (dagger.internal.SetFactory) this.loggingInterceptors);
            // One OkHttpClientProvider per component, built from okHttpInterceptors and build info
            // on its first get().
            this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientProvider_Factory.create(this.okHttpInterceptors, this.buildInfo));
            this.interceptorConfig = dagger.internal.DoubleCheck.provider(ProvideInterceptorConfigFactory.create(this.configuration2));
            this.provideScheduledExecutorService = dagger.internal.DoubleCheck.provider(MeasureModule_ProvideExecutorServiceFactory.create(measureModule));
            // One AppCoroutineScope per component; sessionIdSource, sessionGenerator and udclScope
            // are all given this same provider.
            this.coroutineScope = dagger.internal.DoubleCheck.provider(AppCoroutineScope_Factory.create());
            this.sessionIdStore = dagger.internal.DoubleCheck.provider(SessionIdStore_Factory.create(this.context));
            // The session-id source joins the default dispatcher, the shared app scope and the one
            // SessionIdStore, which itself needs context.
            this.sessionIdSource = dagger.internal.DoubleCheck.provider(SessionIdSource_Factory.create(DefaultDispatcher_Factory.create(), (javax.inject.Provider) this.coroutineScope, (javax.inject.Provider) this.sessionIdStore));
            // Unscoped; sessionGenerator's factory is its only reader in the shown wiring.
            this.processLifecycleOwner = ProcessLifecycleProvider_ProcessLifecycleOwnerFactory.create(processLifecycleProvider);
            // The session generator joins session ids, clock, app scope, the default and main
            // dispatchers, the process lifecycle and uptime; measureReporter and
            // eventContextProvider both read this same singleton.
            this.sessionGenerator = dagger.internal.DoubleCheck.provider(RealSessionGenerator_Factory.create((javax.inject.Provider) this.sessionIdSource, this.clock, (javax.inject.Provider) this.coroutineScope, DefaultDispatcher_Factory.create(),
                    this.processLifecycleOwner, (javax.inject.Provider) UptimeSource_Factory.create(), MainDispatcher_Factory.create()));
            this.settings = dagger.internal.DoubleCheck.provider(MeasureSettings_Factory.create());
            // measureReporter takes the scheduled executor, session generator, MeasureSettings and
            // clock; eventListener wraps it, and that one eventListener is then shared by
            // defaultSessionManager, eventMeasureListener, udclDbWriter, dataSourceProvider and
            // requestMetrics.
            this.measureReporter = dagger.internal.DoubleCheck.provider(MeasureModule_ProvideMeasureReporterFactory.create(measureModule, this.provideScheduledExecutorService, (javax.inject.Provider) this.sessionGenerator, this.settings, this.clock));
            this.eventListener = dagger.internal.DoubleCheck.provider(MeasureModule_ProvideEventListenerFactory.create(measureModule, this.measureReporter));
            this.defaultSessionManager = dagger.internal.DoubleCheck.provider(DefaultSessionManager_Factory.create(this.eventListener));
            // No MeasureSession is bound, so this always yields Optional.empty() and
            // eventMeasureListener is built without a session.
            this.measureSession = AppComponent.absentProvider();
            // Unscoped: each get() makes a new EventMeasureListener, so each evaluation of
            // measureListeners contains a new one.
            this.eventMeasureListener = EventMeasureListener_Factory.create(this.eventListener, this.measureSession);
            this.extrasContextProvider = dagger.internal.DoubleCheck.provider(ExtrasModule_ProvideExtrasFactory.create(extrasModule));
            // Application fields come from build info and env info; with the extras above they
            // begin the field sources that eventContextProvider merges in initialize3.
            this.applicationFieldsProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideApplicationFieldsFactory.create(appModule2, this.buildInfo, this.envInfo));
        }

        /**
         * Wires the analytics side: field providers and event context, the Amplitude logger, the
         * five measure listeners, the UDCL database writer and the gating inputs (variant chooser,
         * flags, task flow, data source, server config); it also opens the assignmentsProvider
         * placeholder that initialize4 fills.
         */
        public final void initialize3(AndroidComponentAccessor accessor, AppInfoFormatter appInfoFormatter,
                ClockProvider clockProvider, AppComponentFactory appComponentFactory,
                ProcessLifecycleProvider processLifecycleProvider, InterceptorModule interceptorModule,
                AmplitudeModule amplitudeModule, valsavik.amplitude.ConfigModule configModule,
                MeasureModule measureModule, FeatureGateModule featureGateModule, TimberModule appModule,
                ProvidersModule providersModule, DeferredValueModule deferredValueModule,
                ApplicationContextProvider applicationContextProvider, SessionModule sessionModule,
                UdclDatabaseProvider udclDatabaseProvider, AppScopeModule appScopeModule,
                EnvInfoProvider envInfoProvider, CacheDirectoryModule cacheDirectoryModule,
                valsavik.di.ConfigModule configModule2, HttpModule httpModule, AppModule appModule2,
                ExtrasModule extrasModule, Application application) {
            this.identityFieldsProvider = dagger.internal.DoubleCheck.provider(ProvidersModule_ProvideIdentityFieldsFactory.create(providersModule));
            // Device fields read env info, clock, an analytics-tracking allowance and the
            // Application; the allowance is handed over as a provider, not a value.
            this.deviceFieldsProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideDeviceFieldsFactory.create(appModule2, this.envInfo, this.clock, AllowAnalyticsTracking_Factory.create(), this.application));
            this.accountFieldsProvider = dagger.internal.DoubleCheck.provider(ProvidersModule_ProvideAccountFieldsFactory.create(providersModule));
            // Merges six field sources with common fields and the shared session generator; the
            // raw cast lets the RealSessionGenerator provider fill that factory's parameter type.
            this.eventContextProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideEventContextProviderFactory.create(appModule2, this.extrasContextProvider, this.applicationFieldsProvider, this.identityFieldsProvider,
                    this.deviceFieldsProvider, this.accountFieldsProvider, CommonFieldsProvider_Factory.create(), (Provider) this.sessionGenerator));
            // The logger uses appAmplitude only; papAmplitude is not on this chain.
            this.amplitudeLogger = dagger.internal.DoubleCheck.provider(AppModule_ProvideAmplitudeLoggerFactory.create(appModule2, this.appAmplitude, this.eventContextProvider));
            // Always Optional.empty(), so AmplitudeMeasureLogger gets the main logger and no
            // second one.
            this.optionalAmplitudeLogger = AppComponent.absentProvider();
            this.amplitudeMeasureLogger = AmplitudeMeasureLogger_Factory.create(this.amplitudeLogger, this.optionalAmplitudeLogger);
            this.amplitudeMeasureListener = AmplitudeMeasureListener_Factory.create(this.amplitudeMeasureLogger);
            // Bound to its real provider in initialize4, once the assignments repository exists.
            this.assignmentsProvider = new dagger.internal.DelegateFactory<>();
            // ssaMarkLogger and ssaMeasureListener are unscoped, so each measureListeners
            // evaluation builds a new pair, each holding the shared placeholder.
            this.ssaMarkLogger = SsaMarkLogger_Factory.create(this.assignmentsProvider);
            this.ssaMeasureListener = SsaMeasureListener_Factory.create(this.ssaMarkLogger);
            // Unscoped and built from the default dispatcher and the shared AppCoroutineScope;
            // udclDbWriter and dataSourceProvider both receive this provider.
            this.udclScope = AppScopeModule_ProvideCoroutineScopeFactory.create(appScopeModule, DefaultDispatcher_Factory.create(), (Provider) this.coroutineScope);
            this.udclDatabase = dagger.internal.DoubleCheck.provider(UdclDatabaseProvider_ProvideDatabaseFactory.create(udclDatabaseProvider, this.context));
            // One writer per component over the UDCL scope provider, the shared event listener,
            // the one UdclDatabase (which needs context) and the default dispatcher.
            this.udclDbWriter = dagger.internal.DoubleCheck.provider(RealUdclDbWriter_Factory.create(this.udclScope, this.eventListener, this.udclDatabase, DefaultDispatcher_Factory.create()));
            // No AppContextHook is bound, so udclMeasureListener always receives Optional.empty().
            this.appContextHook = AppComponent.absentProvider();
            this.udclMeasureListener = UdclMeasureListener_Factory.create((Provider) this.udclDbWriter, this.appContextHook);
            // The only scoped member of the listener set below, so it is the one listener reused
            // across every evaluation of measureListeners.
            this.sentryMeasureListener = dagger.internal.DoubleCheck.provider(SentryMeasureListener_Factory.create((javax.inject.Provider) this.sentryWrapper));
            // builder(5, 0) declares five single providers and no collections; each get() calls
            // all five and returns a new set, in which four listeners are new objects each time
            // and the Sentry listener is the shared one.
            this.measureListeners = dagger.internal.SetFactory.builder(5, 0).addProvider(this.eventMeasureListener).addProvider(this.amplitudeMeasureListener).addProvider(this.ssaMeasureListener)
                    .addProvider(this.udclMeasureListener).addProvider(this.sentryMeasureListener).build();
            this.localGatingSettings = dagger.internal.DoubleCheck.provider(LocalGatingSettings_Factory.create());
            // Unscoped: every get() builds a new chooser with a freshly evaluated listener set and
            // the one LocalGatingSettings.
            this.variantChooser = VariantChooser_Factory.create(this.measureListeners, this.localGatingSettings);
            this.featureFlags = dagger.internal.DoubleCheck.provider(FeatureFlags_Factory.create());
            this.taskFlow = dagger.internal.DoubleCheck.provider(AppScopeModule_ProvideTaskFlowFactory.create(appScopeModule));
            // One DataSource per component, given the UDCL scope provider, the shared task flow
            // and the event listener.
            this.dataSourceProvider = dagger.internal.DoubleCheck.provider(DataSource_Factory.create(this.udclScope, this.taskFlow, this.eventListener));
            // No override is bound, so networkConfig in initialize4 always sees Optional.empty(),
            // the same value createNetworkConfig passes directly.
            this.optionalOverride = AppComponent.absentProvider();
            // Must be assigned here, before initialize4, because networkConfig captures this
            // field's value when it is created.
            this.serverConfig = dagger.internal.DoubleCheck.provider(ServerConfig_Factory.create());
        }

        /**
         * Wires network settings, the measure sink, the DbxHttpClient and session, the API client,
         * the assignments fetcher and repository, the Sentry feature settings and the app info
         * map; it fills assignmentsProvider and opens the sentryClient placeholder for
         * initialize5.
         */
        public final void initialize4(AndroidComponentAccessor accessor, AppInfoFormatter appInfoFormatter,
                ClockProvider clockProvider, AppComponentFactory appComponentFactory,
                ProcessLifecycleProvider processLifecycleProvider, InterceptorModule interceptorModule,
                AmplitudeModule amplitudeModule, valsavik.amplitude.ConfigModule configModule,
                MeasureModule measureModule, FeatureGateModule featureGateModule, TimberModule appModule,
                ProvidersModule providersModule, DeferredValueModule deferredValueModule,
                ApplicationContextProvider applicationContextProvider, SessionModule sessionModule,
                UdclDatabaseProvider udclDatabaseProvider, AppScopeModule appScopeModule,
                EnvInfoProvider envInfoProvider, CacheDirectoryModule cacheDirectoryModule,
                valsavik.di.ConfigModule configModule2, HttpModule httpModule, AppModule appModule2,
                ExtrasModule extrasModule, Application application) {
            // Unscoped: each get() makes a new NetworkConfig from the empty override and the
            // shared ServerConfig.
            this.networkConfig = NetworkConfig_Factory.create(this.optionalOverride, (Provider) this.serverConfig);
            // Unscoped, so each get() builds a new HttpSettings from the variant chooser, flags,
            // data source and network config providers; measureSink and requestMetrics read it
            // here.
            this.httpSettings = HttpSettings_Factory.create((Provider) this.variantChooser, (Provider) this.featureFlags, (Provider) this.dataSourceProvider, (Provider) this.networkConfig);
            // One sink per component; through httpSettings it depends on the variant chooser and
            // so on the measure listener set.
            this.measureSink = dagger.internal.DoubleCheck.provider(MeasureSink_Factory.create(this.httpSettings));
            this.measureTracker = dagger.internal.DoubleCheck.provider(MeasureTracker_Factory.create());
            // Each of the seven inputs (OkHttp provider, headers, host config, interceptor config,
            // session manager, measure sink, tracker) is itself a per-component singleton, so the
            // one DbxHttpClient is built over shared instances.
            this.httpClient = dagger.internal.DoubleCheck.provider(SessionModule_ProvideHttpClientFactory.create(sessionModule, this.okHttpClientProvider, this.httpHeaders, this.hostConfig, this.interceptorConfig,
                    (Provider) this.defaultSessionManager, (Provider) this.measureSink, this.measureTracker));
            this.session = dagger.internal.DoubleCheck.provider(SessionModule_ProvideSessionFactory.create(sessionModule, this.httpClient));
            // The API client needs both the HttpClientFactory and the session, so its first get()
            // builds the whole HTTP stack behind them.
            this.apiClient = dagger.internal.DoubleCheck.provider(SessionModule_ProvideApiClientFactory.create(sessionModule, this.httpClientFactory, this.session));
            this.envInfoName = dagger.internal.DoubleCheck.provider(EnvInfoProvider_ProvideNameFactory.create(envInfoProvider, this.context));
            // Besides the API client, the fetcher reads env info, build info and the env name;
            // through the client it depends on the measure sink and thus on the measure listeners.
            this.apiV2AssignmentsFetcher = dagger.internal.DoubleCheck.provider(ProvideAssignmentsFetcherFactory.create(this.apiClient, this.envInfo, this.buildInfo, this.envInfoName));
            this.deviceState = dagger.internal.DoubleCheck.provider(DeviceState_Factory.create(this.context));
            // Takes the event listener, the unscoped httpSettings as a provider behind a raw cast,
            // device state and configuration2.
            this.requestMetrics = dagger.internal.DoubleCheck.provider(RequestMetrics_Factory.create(this.eventListener, (Provider) this.httpSettings, this.deviceState, this.configuration2));
            this.cacheDirectory = dagger.internal.DoubleCheck.provider(CacheDirectoryModule_ProvideCacheDirectoryFactory.create(cacheDirectoryModule, this.context));
            this.assignmentsSerializer = dagger.internal.DoubleCheck.provider(ProvideAssignmentsSerializerFactory.create());
            // Bound to its real provider in initialize5, once the feature gates are built.
            this.sentryClient = new dagger.internal.DelegateFactory<>();
            // Unscoped; the repository below gets the provider, not one fixed value.
            this.deferredValue = DeferredValueModule_ProvideDeferredFactory.create(deferredValueModule);
            // Captures the sentryClient placeholder while it is still empty; the constructor fills
            // it in initialize5 before any entry-point method can be called.
            this.assignmentsRepository = dagger.internal.DoubleCheck.provider(ProvideAssignmentsRepositoryFactory.create(this.apiV2AssignmentsFetcher, (Provider) this.requestMetrics, this.deviceComponent, this.cacheDirectory,
                    this.assignmentsSerializer, (Provider) this.sentryClient, this.deferredValue));
            // Closes the first placeholder: the assignments provider becomes one memoized instance
            // built from the repository; setDelegate is allowed once per DelegateFactory, and a
            // second call throws.
            dagger.internal.DelegateFactory.setDelegate(this.assignmentsProvider, dagger.internal.DoubleCheck.provider(ProvideAssignmentsProviderFactory.create(this.assignmentsRepository)));
            // These three settings are unscoped and all read the same assignmentsProvider; the
            // scoped sentryFeatures below holds providers of all three.
            this.anrEnabledSetting = AnrEnabledSetting_Factory.create(this.assignmentsProvider);
            this.tracingSampleRateSetting = TracingSampleRateSetting_Factory.create(this.assignmentsProvider);
            this.profilesSampleRateSetting = ProfilesSampleRateSetting_Factory.create(this.assignmentsProvider);
            this.sentryFeatures = dagger.internal.DoubleCheck.provider(SentryFeatures_Factory.create((javax.inject.Provider) this.anrEnabledSetting, (javax.inject.Provider) this.tracingSampleRateSetting, (javax.inject.Provider) this.profilesSampleRateSetting));
            this.packageAppInfo = PackageAppInfo_Factory.create(this.context);
            // installSource and signaturesSha256 are unscoped and both built from the unscoped
            // PackageAppInfo, so each get() of either builds a new PackageAppInfo from context.
            this.installSource = AppInfoFormatter_ProvideInstallSourceFactory.create(appInfoFormatter, this.packageAppInfo);
            this.signaturesSha256 = AppInfoFormatter_ProvideSignaturesSha256Factory.create(appInfoFormatter, (Provider) this.packageAppInfo);
            // builder(2) presizes for two entries; each get() of the unscoped map resolves both
            // providers again, giving "app_install_source" mapped to installSource.get() and
            // "app_signatures_sha256" mapped to signaturesSha256.get().
            this.appInfoMap = dagger.internal.MapFactory.<String, String>builder(2).put("app_install_source", this.installSource).put("app_signatures_sha256", this.signaturesSha256).build();
        }

        /**
         * Wires the Sentry options, the ten feature gates and their repository, fills the
         * sentryClient placeholder, then adds crash reporting, the Sentry Timber tree, launch
         * tracking, the app API client, client config and the coroutine interceptor.
         */
        public final void initialize5(AndroidComponentAccessor accessor, AppInfoFormatter appInfoFormatter,
                ClockProvider clockProvider, AppComponentFactory appComponentFactory,
                ProcessLifecycleProvider processLifecycleProvider, InterceptorModule interceptorModule,
                AmplitudeModule amplitudeModule, valsavik.amplitude.ConfigModule configModule,
                MeasureModule measureModule, FeatureGateModule featureGateModule, TimberModule appModule,
                ProvidersModule providersModule, DeferredValueModule deferredValueModule,
                ApplicationContextProvider applicationContextProvider, SessionModule sessionModule,
                UdclDatabaseProvider udclDatabaseProvider, AppScopeModule appScopeModule,
                EnvInfoProvider envInfoProvider, CacheDirectoryModule cacheDirectoryModule,
                valsavik.di.ConfigModule configModule2, HttpModule httpModule, AppModule appModule2,
                ExtrasModule extrasModule, Application application) {
            // Unscoped; combines the app and default Sentry configs, build info, the scoped
            // sentryFeatures and the app info map.
            this.sentryOptionsConfigurator = SentryOptionsConfigurator_Factory.create((javax.inject.Provider) AppSentryConfig_Factory.create(), (javax.inject.Provider) DefaultSentryConfig_Factory.create(), this.buildInfo,
                    (javax.inject.Provider) this.sentryFeatures, this.appInfoMap);
            // builder(10, 0) declares ten single providers, each an unscoped gate factory, so
            // every get() of the set builds ten new gate objects; the one featureGateRepository
            // receives this set provider.
            this.featureGates = dagger.internal.SetFactory.builder(10, 0).addProvider(MeasureFeatureGate_Factory.create()).addProvider(DiagnosticsFeatureGate_Factory.create()).addProvider(CoroutinesFeatureGate_Factory.create())
                    .addProvider(GatingFeatureGate_Factory.create()).addProvider(MeasurePluginFeatureGate_Factory.create()).addProvider(MeasureLoggingFeatureGate_Factory.create()).addProvider(SsaFeatureGate_Factory.create())
                    .addProvider(SentryFeatureGate_Factory.create()).addProvider(SentryMeasureFeatureGate_Factory.create()).addProvider(SentryTimberFeatureGate_Factory.create()).build();
            this.featureGateRepository = dagger.internal.DoubleCheck.provider(FeatureGateModule_ProvideFeatureGateRepositoryFactory.create(featureGateModule, this.featureGates));
            // Closes the second placeholder with one SentryClient over the Sentry wrapper, options
            // configurator and feature gate repository; it must follow the featureGateRepository
            // assignment because the factory captures that field's current value.
            dagger.internal.DelegateFactory.setDelegate(this.sentryClient, dagger.internal.DoubleCheck.provider(SentryClient_Factory.create((javax.inject.Provider) this.sentryWrapper, (javax.inject.Provider) this.sentryOptionsConfigurator, this.featureGateRepository)));
            // crashReporter and crashReportingSetup reach Sentry only through the filled
            // placeholder, so injectCrashReporting works only after this step has run.
            this.crashReporter = dagger.internal.DoubleCheck.provider(CrashReporter_Factory.create((javax.inject.Provider) this.sentryClient));
            this.crashReportingSetup = dagger.internal.DoubleCheck.provider(CrashReportingSetup_Factory.create(this.crashReporter));
            // Uses the same SentryWrapper singleton as sentryMeasureListener, so log trees and
            // measure listeners share one wrapper instance.
            this.sentryTimberTree = dagger.internal.DoubleCheck.provider(SentryTimberTree_Factory.create((javax.inject.Provider) this.sentryWrapper));
            this.launchTracker = dagger.internal.DoubleCheck.provider(LaunchTracker_Factory.create());
            // Memoized separately from apiClient but built from the same HttpClientFactory and
            // session singletons.
            this.appApiClient = dagger.internal.DoubleCheck.provider(ProvideAppApiClientFactory.create(this.httpClientFactory, this.session));
            // Joins headers, the measure sink and host config, each a shared singleton.
            this.clientConfig = dagger.internal.DoubleCheck.provider(ClientConfig_Factory.create(this.httpHeaders, (javax.inject.Provider) this.measureSink, this.hostConfig));
            this.coroutineInterceptor = dagger.internal.DoubleCheck.provider(HttpModule_ProvideCoroutineInterceptorFactory.create(httpModule));
        }

        /**
         * Sets the one CrashReportingSetup on the given startup and returns that same object.
         */
        public final CrashReportingStartup injectCrashReporting(CrashReportingStartup crashReportingStartup) {
            CrashReportingStartup_MembersInjector.injectSetup(crashReportingStartup, this.crashReportingSetup.get());
            return crashReportingStartup;
        }

        /**
         * Gives the initializer the set from createMiddlewareSet and returns that same
         * initializer.
         */
        public final TimberInitializer injectTimber(TimberInitializer timberInitializer) {
            TimberInitializer_MembersInjector.injectTrees(timberInitializer, createMiddlewareSet());
            return timberInitializer;
        }

        /**
         * Matches what the networkConfig provider builds: an empty override plus the one
         * ServerConfig, as a new object on each call.
         */
        public NetworkConfig createNetworkConfig() {
            return new NetworkConfig(Optional.empty(), this.serverConfig.get());
        }

        public HttpSettings createHttpSettings() {
            // The variant chooser is passed as DoubleCheck.lazy, so no chooser, listener set or
            // SSA assignments chain is built until the HttpSettings first calls get() on it, and
            // later calls on that Lazy return the same chooser; flags and data source are resolved
            // now.
            return new HttpSettings(dagger.internal.DoubleCheck.lazy(this.variantChooser), this.featureFlags.get(), this.dataSourceProvider.get(), createNetworkConfig());
        }

        public Set<timber.log.Timber.Tree> createMiddlewareSet() {
            // ImmutableSet keeps insertion order (logging tree from the stored TimberModule first,
            // Sentry tree second), drops a duplicate, and throws NullPointerException if either
            // tree is null.
            return com.google.common.collect.ImmutableSet.<timber.log.Timber.Tree>builderWithExpectedSize(2).add(TimberModule_ProvideLoggingTreeFactory.provideLoggingTree(this.appModule)).add(this.sentryTimberTree.get()).build();
        }
    }
}
