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
import valsavik.if_.M;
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
import valsavik.lf.u;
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
import valsavik.rb.i;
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
 * Holds the shared empty-Optional provider and the factory that builds ComponentImpl, the one
 * concrete ApplicationComponent here.
 */
public final class AppComponent {

    // Shared provider of an empty Optional, used for optional bindings that have no value.
    public static final i absentOptional = valsavik.rb.f.a(Optional.empty());

    /**
     * Raw-typed so one shared instance can be assigned to any field typed as a provider of an
     * Optional, whatever its element type.
     */
    public static i absentProvider() {
        return absentOptionalProvider();
    }

    /**
     * Always returns the same absentOptional instance; no new provider is made per call.
     */
    public static <T> i<Optional<T>> absentOptionalProvider() {
        return absentOptional;
    }

    /**
     * Each call gives a new Factory, and each createComponent call on it builds a fresh
     * ComponentImpl with its own set of modules.
     */
    public static ApplicationComponent.Factory factory() {
        return new Factory();
    }

    public static final class Factory implements ApplicationComponent.Factory {
        @Override
        public ApplicationComponent createComponent(Application application) {
            // Called on the application before any module or binding is created.
            valsavik.rb.h.a(application);
            // Every module is created new here, so no module state is shared between two
            // components. The application goes last, matching the constructor's parameter order.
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
     * All binding fields are assigned in the constructor, spread over initialize to initialize5.
     * Later steps read fields set by earlier ones, so their relative order is part of the
     * contract.
     */
    public static final class ComponentImpl implements ApplicationComponent {
        public i<String> selectedServerTierName;
        public i<HttpSettings> httpSettings;
        public i<AppConfiguration> configuration2;
        public i<MeasureSink> measureSink;
        public i<DbxHttpHeaders> httpHeaders;
        public i<MeasureTracker> measureTracker;
        public i<HostConfig> hostConfig;
        public i<DbxHttpClient> httpClient;
        public i<HttpClientFactory> httpClientFactory;
        public i<Session> session;
        public i<Set<ModifyingInterceptor>> modifyingInterceptorsFactory;
        public i<ApiClient> apiClient;
        public i<Set<ModifyingInterceptor>> modifyingInterceptors;
        public i<String> envInfoName;
        public i<Set<LoggingInterceptor>> loggingInterceptorsFactory;
        public i<AssignmentsFetcher> apiV2AssignmentsFetcher;
        public i<Set<LoggingInterceptor>> loggingInterceptors;
        public i<DeviceState> deviceState;
        public i<OkHttpInterceptorsImpl> okHttpInterceptors;
        public i<RequestMetrics> requestMetrics;
        public i<OkHttpClientProvider> okHttpClientProvider;
        public i<File> cacheDirectory;
        public i<InterceptorConfig> interceptorConfig;
        public i<AssignmentsSerializer> assignmentsSerializer;
        public i<ExecutorService> provideScheduledExecutorService;
        public i<SentryClient> sentryClient;
        public i<AppCoroutineScope> coroutineScope;
        public i<Deferred> deferredValue;
        public i<SessionIdStore> sessionIdStore;
        public i<AssignmentsRepository> assignmentsRepository;
        public i<SessionIdSource> sessionIdSource;
        public i<AnrEnabledSetting> anrEnabledSetting;
        public i<LifecycleOwner> processLifecycleOwner;
        public i<TracingSampleRateSetting> tracingSampleRateSetting;
        public i<RealSessionGenerator> sessionGenerator;
        public i<ProfilesSampleRateSetting> profilesSampleRateSetting;
        public i<MeasureSettings> settings;
        public i<SentryFeatures> sentryFeatures;
        public i<MeasureReporter> measureReporter;
        public i<PackageAppInfo> packageAppInfo;
        public i<EventListener> eventListener;
        public i<String> installSource;
        public i<DefaultSessionManager> defaultSessionManager;
        public i<String> signaturesSha256;
        public i<Optional<MeasureSession>> measureSession;
        public i appInfoMap;
        public i<EventMeasureListener> eventMeasureListener;
        public i<SentryOptionsConfigurator> sentryOptionsConfigurator;
        public i<FieldsProvider<Map<String, Object>>> extrasContextProvider;
        public i<Set<FeatureGate>> featureGates;
        public i<FieldsProvider<ApplicationFields>> applicationFieldsProvider;
        public i<FeatureGateRepository> featureGateRepository;
        public i<FieldsProvider<IdentityFields>> identityFieldsProvider;
        public i<CrashReporter> crashReporter;
        public i<FieldsProvider<DeviceFields>> deviceFieldsProvider;
        public i<CrashReportingSetup> crashReportingSetup;
        public i<Application> application;
        public i<FieldsProvider<AccountFields>> accountFieldsProvider;
        public i<SentryTimberTree> sentryTimberTree;
        public i<AndroidComponent> androidComponent;
        public i<EventContextProvider> eventContextProvider;
        public i<LaunchTracker> launchTracker;
        public i<DeviceComponent> deviceComponent;
        public i<AmplitudeLogger> amplitudeLogger;
        public i<ApiClient> appApiClient;
        public i<Clock> clock;
        public i<Optional<AmplitudeLogger>> optionalAmplitudeLogger;
        public i<ClientConfig> clientConfig;
        public i<BuildValues> worker2;
        public i<AmplitudeMeasureLogger> amplitudeMeasureLogger;
        public i<CoroutineInterceptor<Object>> coroutineInterceptor;
        public i<BuildInfo> buildInfo;
        public i<AmplitudeMeasureListener> amplitudeMeasureListener;
        public i<String> primaryString;
        public i<AssignmentsProvider> assignmentsProvider;
        public i<Context> context;
        public i<SsaMarkLogger> ssaMarkLogger;
        public i<EnvInfo> envInfo;
        public i<SsaMeasureListener> ssaMeasureListener;
        public i<AmplitudeConfig> amplitudeConfig;
        public i<M> udclScope;
        public i<valsavik.p4.f> appAmplitude;
        public i<UdclDatabase> udclDatabase;
        public i<AmplitudeConfig> papAmplitudeConfig;
        public i<RealUdclDbWriter> udclDbWriter;
        public i<valsavik.p4.f> papAmplitude;
        public i<Optional<AppContextHook>> appContextHook;
        public i<Navigator> navigator;
        public i<UdclMeasureListener> udclMeasureListener;
        public i<SentryWrapper> sentryWrapper;
        public i<SentryMeasureListener> sentryMeasureListener;
        public i<DevSettings> devSettings;
        public i<Set<MeasureListener>> measureListeners;
        public i<String> appKey;
        public i<LocalGatingSettings> localGatingSettings;
        public i<Resources> resources;
        public i<VariantChooser> variantChooser;
        public i<NetworkClient> networkClient;
        public i<FeatureFlags> featureFlags;
        public i<Configuration> configuration;
        public i<u<valsavik.Jd.l<valsavik.zd.f<? super valsavik.ud.C>, Object>>> taskFlow;
        public i<ApiConfigProvider> apiConfigProvider;
        public i<DataSource> dataSourceProvider;
        public i<HttpClientConfig> httpClientConfig;
        public i<Optional<String>> optionalOverride;
        public i<ApiSettings> apiSettings;
        public i<ServerConfig> serverConfig;
        public i<Requester> requester;
        public i<NetworkConfig> networkConfig;
        public final ComponentImpl componentImpl = this;
        /**
         * Kept as a field because createMiddlewareSet needs this module after construction, when
         * the constructor parameters are gone.
         */
        public final TimberModule appModule;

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
            // Assigned before the initialize calls so the module is already set for anything that
            // reads it during wiring.
            this.appModule = appModule;
            // The five calls must run in this order. Java passes each field's current value to a
            // factory, so reading a field before its step has run would hand the factory null.
            initialize(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
            initialize2(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
            initialize3(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
            initialize4(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
            initialize5(accessor, appInfoFormatter, clockProvider, appComponentFactory, processLifecycleProvider, interceptorModule, amplitudeModule, configModule, measureModule, featureGateModule, appModule, providersModule, deferredValueModule, applicationContextProvider, sessionModule, udclDatabaseProvider, appScopeModule, envInfoProvider, cacheDirectoryModule, configModule2, httpModule, appModule2, extrasModule, application);
        }

        @Override
        public void injectTimberInitializer(TimberInitializer timberInitializer) {
            injectTimber(timberInitializer);
        }

        @Override
        public SessionFetcher getSessionFetcher() {
            // Hands out the HttpClientConfig binding's object as the SessionFetcher.
            return this.httpClientConfig.get();
        }

        @Override
        public MeasureMarker getLifecycleOwnerProvider() {
            // Builds a new HttpSettings on each call through createHttpSettings, rather than
            // reading the httpSettings field.
            return createHttpSettings();
        }

        @Override
        public void injectCrashReportingStartup(CrashReportingStartup crashReportingStartup) {
            // Delegates to injectCrashReporting, which fills the setup field of the given startup
            // object.
            injectCrashReporting(crashReportingStartup);
        }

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
            // Set first because most of the following bindings, directly or through context, take
            // the application as input.
            this.application = valsavik.rb.f.a(application);
            // resources and configuration below are both read from this, so it must exist before
            // them.
            this.androidComponent = valsavik.rb.d.d(AndroidComponent_Factory.create(this.application));
            this.deviceComponent = valsavik.rb.d.d(AppComponentFactory_ProvideDeviceComponentFactory.create(appComponentFactory, this.application));
            // Reads deviceComponent from the line above.
            this.clock = valsavik.rb.d.d(ClockProvider_ProvideClockFactory.create(clockProvider, this.deviceComponent));
            this.worker2 = valsavik.rb.d.d(BuildValues_Factory.create());
            this.buildInfo = valsavik.rb.d.d(ProvideBuildInfoFactory.create(this.worker2));
            this.primaryString = valsavik.rb.d.d(ConfigModule_ProvidePrimaryStringFactory.create(configModule, this.buildInfo));
            this.context = valsavik.rb.d.d(ApplicationContextProvider_ProvideContextFactory.create(applicationContextProvider, this.application));
            this.envInfo = valsavik.rb.d.d(EnvInfoProvider_ProvideEnvInfoFactory.create(envInfoProvider, this.context));
            // Needs primaryString and envInfo, both assigned just above, so these lines cannot be
            // reordered freely.
            this.amplitudeConfig = valsavik.rb.d.d(ConfigModule_ProvideAmplitudeConfigFactory.create(configModule, this.primaryString, this.envInfo));
            this.appAmplitude = valsavik.rb.d.d(AmplitudeModule_ProvideAppAmplitudeFactory.create(amplitudeModule, this.amplitudeConfig, this.context));
            this.papAmplitudeConfig = valsavik.rb.d.d(ConfigModule_ProvidePapAmplitudeConfigFactory.create(configModule, this.envInfo));
            this.papAmplitude = valsavik.rb.d.d(AmplitudeModule_ProvidePapAmplitudeFactory.create(amplitudeModule, this.papAmplitudeConfig, this.context));
            this.navigator = valsavik.rb.d.d(Navigator_Factory.create());
            this.sentryWrapper = valsavik.rb.d.d(SentryWrapper_Factory.create(this.context));
            this.devSettings = valsavik.rb.d.d(DevSettings_Factory.create(this.buildInfo, this.context));
            // Takes buildInfo, devSettings and envInfo, all assigned earlier in this method.
            this.appKey = valsavik.rb.d.d(ProvideAppKeyFactory.create(this.buildInfo, this.devSettings, this.envInfo));
            this.resources = valsavik.rb.d.d(AndroidComponentAccessor_ProvideResourcesFactory.create(accessor, this.androidComponent));
            this.networkClient = valsavik.rb.d.d(NetworkClient_Factory.create(this.resources));
            this.configuration = valsavik.rb.d.d(AndroidComponentAccessor_ProvideConfigurationFactory.create(accessor, this.androidComponent));
            this.apiConfigProvider = valsavik.rb.d.d(ApiConfigProvider_Factory.create(this.configuration));
            this.httpClientConfig = valsavik.rb.d.d(HttpClientConfig_Factory.create(this.resources));
            this.apiSettings = valsavik.rb.d.d(ApiSettings_Factory.create(this.httpClientConfig, this.devSettings));
            // Combines the network client, API config, HTTP client config and API settings built
            // on the four lines above.
            this.requester = valsavik.rb.d.d(Requester_Factory.create((valsavik.td.a) this.networkClient, (valsavik.td.a) this.apiConfigProvider, (valsavik.td.a) this.httpClientConfig, this.apiSettings));
            // Read by httpHeaders in initialize2, so it has to be set before that method runs.
            this.selectedServerTierName = ProvideSelectedServerTierNameFactory.create(this.devSettings);
        }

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
            // Set before httpHeaders on the next line, which takes it as its fourth input.
            this.configuration2 = valsavik.rb.d.d(ConfigModule_ProvideAppConfigurationFactory.create(configModule2));
            // Mixes inputs from initialize (appKey, requester, selectedServerTierName) with
            // configuration2 from the line above.
            this.httpHeaders = valsavik.rb.d.d(ProvideHttpHeadersFactory.create(this.appKey, (i) this.requester, this.selectedServerTierName, this.configuration2));
            this.hostConfig = valsavik.rb.d.d(ProvideHostConfigFactory.create(this.buildInfo, this.devSettings));
            this.httpClientFactory = valsavik.rb.d.d(HttpClientFactory_Factory.create(this.httpHeaders, this.hostConfig));
            this.modifyingInterceptorsFactory = InterceptorModule_ProvideModifyingInterceptorsFactory.create(interceptorModule);
            // The set is built from the single factory on the previous line. The leading numbers
            // go with the entries added and should change together with them.
            this.modifyingInterceptors = valsavik.rb.k.a(0, 1).a(this.modifyingInterceptorsFactory).c();
            this.loggingInterceptorsFactory = InterceptorModule_ProvideLoggingInterceptorsFactory.create(interceptorModule);
            // Built the same way as modifyingInterceptors, from one factory, with the same leading
            // numbers.
            this.loggingInterceptors = valsavik.rb.k.a(0, 1).a(this.loggingInterceptorsFactory).c();
            // Needs both interceptor sets, so it must come after the two set builders.
            this.okHttpInterceptors = OkHttpInterceptorsImpl_Factory.create(this.modifyingInterceptors, (valsavik.rb.k) this.loggingInterceptors);
            this.okHttpClientProvider = valsavik.rb.d.d(OkHttpClientProvider_Factory.create(this.okHttpInterceptors, this.buildInfo));
            this.interceptorConfig = valsavik.rb.d.d(ProvideInterceptorConfigFactory.create(this.configuration2));
            this.provideScheduledExecutorService = valsavik.rb.d.d(MeasureModule_ProvideExecutorServiceFactory.create(measureModule));
            this.coroutineScope = valsavik.rb.d.d(AppCoroutineScope_Factory.create());
            this.sessionIdStore = valsavik.rb.d.d(SessionIdStore_Factory.create(this.context));
            // Depends on coroutineScope and sessionIdStore from the two lines above.
            this.sessionIdSource = valsavik.rb.d.d(SessionIdSource_Factory.create(DefaultDispatcher_Factory.create(), (valsavik.td.a) this.coroutineScope, (valsavik.td.a) this.sessionIdStore));
            this.processLifecycleOwner = ProcessLifecycleProvider_ProcessLifecycleOwnerFactory.create(processLifecycleProvider);
            // Takes sessionIdSource, clock, coroutineScope and processLifecycleOwner, so it is
            // placed after all of them.
            this.sessionGenerator = valsavik.rb.d.d(RealSessionGenerator_Factory.create((valsavik.td.a) this.sessionIdSource, this.clock, (valsavik.td.a) this.coroutineScope, DefaultDispatcher_Factory.create(),
                    this.processLifecycleOwner, (valsavik.td.a) UptimeSource_Factory.create(), MainDispatcher_Factory.create()));
            this.settings = valsavik.rb.d.d(MeasureSettings_Factory.create());
            // The reporter depends on the session generator, so sessionGenerator must be set
            // first.
            this.measureReporter = valsavik.rb.d.d(MeasureModule_ProvideMeasureReporterFactory.create(measureModule, this.provideScheduledExecutorService, (valsavik.td.a) this.sessionGenerator, this.settings, this.clock));
            this.eventListener = valsavik.rb.d.d(MeasureModule_ProvideEventListenerFactory.create(measureModule, this.measureReporter));
            this.defaultSessionManager = valsavik.rb.d.d(DefaultSessionManager_Factory.create(this.eventListener));
            // No measure session is bound, so EventMeasureListener always gets an empty Optional.
            this.measureSession = AppComponent.absentProvider();
            this.eventMeasureListener = EventMeasureListener_Factory.create(this.eventListener, this.measureSession);
            this.extrasContextProvider = valsavik.rb.d.d(ExtrasModule_ProvideExtrasFactory.create(extrasModule));
            // Uses buildInfo and envInfo from initialize.
            this.applicationFieldsProvider = valsavik.rb.d.d(AppModule_ProvideApplicationFieldsFactory.create(appModule2, this.buildInfo, this.envInfo));
        }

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
            this.identityFieldsProvider = valsavik.rb.d.d(ProvidersModule_ProvideIdentityFieldsFactory.create(providersModule));
            this.deviceFieldsProvider = valsavik.rb.d.d(AppModule_ProvideDeviceFieldsFactory.create(appModule2, this.envInfo, this.clock, AllowAnalyticsTracking_Factory.create(), this.application));
            this.accountFieldsProvider = valsavik.rb.d.d(ProvidersModule_ProvideAccountFieldsFactory.create(providersModule));
            // Collects the five field providers set just above, together with sessionGenerator
            // from initialize2.
            this.eventContextProvider = valsavik.rb.d.d(AppModule_ProvideEventContextProviderFactory.create(appModule2, this.extrasContextProvider, this.applicationFieldsProvider, this.identityFieldsProvider,
                    this.deviceFieldsProvider, this.accountFieldsProvider, CommonFieldsProvider_Factory.create(), (i) this.sessionGenerator));
            this.amplitudeLogger = valsavik.rb.d.d(AppModule_ProvideAmplitudeLoggerFactory.create(appModule2, this.appAmplitude, this.eventContextProvider));
            // No optional AmplitudeLogger is bound, so the measure logger gets an empty Optional
            // as its second input.
            this.optionalAmplitudeLogger = AppComponent.absentProvider();
            this.amplitudeMeasureLogger = AmplitudeMeasureLogger_Factory.create(this.amplitudeLogger, this.optionalAmplitudeLogger);
            this.amplitudeMeasureListener = AmplitudeMeasureListener_Factory.create(this.amplitudeMeasureLogger);
            // Bound to its real provider in initialize4, once the assignments repository exists.
            this.assignmentsProvider = new valsavik.rb.c<>();
            // Gets the unbound assignmentsProvider placeholder. The placeholder is bound at the
            // end of initialize4, before construction finishes.
            this.ssaMarkLogger = SsaMarkLogger_Factory.create(this.assignmentsProvider);
            this.ssaMeasureListener = SsaMeasureListener_Factory.create(this.ssaMarkLogger);
            // Built from coroutineScope, which was set in initialize2.
            this.udclScope = AppScopeModule_ProvideCoroutineScopeFactory.create(appScopeModule, DefaultDispatcher_Factory.create(), (i) this.coroutineScope);
            this.udclDatabase = valsavik.rb.d.d(UdclDatabaseProvider_ProvideDatabaseFactory.create(udclDatabaseProvider, this.context));
            this.udclDbWriter = valsavik.rb.d.d(RealUdclDbWriter_Factory.create(this.udclScope, this.eventListener, this.udclDatabase, DefaultDispatcher_Factory.create()));
            // No AppContextHook is bound; the UDCL listener gets an empty Optional.
            this.appContextHook = AppComponent.absentProvider();
            this.udclMeasureListener = UdclMeasureListener_Factory.create((i) this.udclDbWriter, this.appContextHook);
            this.sentryMeasureListener = valsavik.rb.d.d(SentryMeasureListener_Factory.create((valsavik.td.a) this.sentryWrapper));
            // Registers exactly these five listeners. The leading 5 equals the number of .b(...)
            // entries; change both together when adding or removing one.
            this.measureListeners = valsavik.rb.k.a(5, 0).b(this.eventMeasureListener).b(this.amplitudeMeasureListener).b(this.ssaMeasureListener)
                    .b(this.udclMeasureListener).b(this.sentryMeasureListener).c();
            this.localGatingSettings = valsavik.rb.d.d(LocalGatingSettings_Factory.create());
            // Reads the measure listener set built above, so it must come after it.
            this.variantChooser = VariantChooser_Factory.create(this.measureListeners, this.localGatingSettings);
            this.featureFlags = valsavik.rb.d.d(FeatureFlags_Factory.create());
            this.taskFlow = valsavik.rb.d.d(AppScopeModule_ProvideTaskFlowFactory.create(appScopeModule));
            this.dataSourceProvider = valsavik.rb.d.d(DataSource_Factory.create(this.udclScope, this.taskFlow, this.eventListener));
            // No override is bound; NetworkConfig sees an empty Optional here, the same as
            // createNetworkConfig.
            this.optionalOverride = AppComponent.absentProvider();
            this.serverConfig = valsavik.rb.d.d(ServerConfig_Factory.create());
        }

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
            // Uses optionalOverride and serverConfig, assigned at the end of initialize3.
            this.networkConfig = NetworkConfig_Factory.create(this.optionalOverride, (i) this.serverConfig);
            // Combines bindings from initialize3 with networkConfig from the line above.
            this.httpSettings = HttpSettings_Factory.create((i) this.variantChooser, (i) this.featureFlags, (i) this.dataSourceProvider, (i) this.networkConfig);
            this.measureSink = valsavik.rb.d.d(MeasureSink_Factory.create(this.httpSettings));
            this.measureTracker = valsavik.rb.d.d(MeasureTracker_Factory.create());
            // Needs okHttpClientProvider, httpHeaders, hostConfig and interceptorConfig from
            // initialize2, and measureSink and measureTracker from the two lines above.
            this.httpClient = valsavik.rb.d.d(SessionModule_ProvideHttpClientFactory.create(sessionModule, this.okHttpClientProvider, this.httpHeaders, this.hostConfig, this.interceptorConfig,
                    (i) this.defaultSessionManager, (i) this.measureSink, this.measureTracker));
            this.session = valsavik.rb.d.d(SessionModule_ProvideSessionFactory.create(sessionModule, this.httpClient));
            // Needs the session from the line above.
            this.apiClient = valsavik.rb.d.d(SessionModule_ProvideApiClientFactory.create(sessionModule, this.httpClientFactory, this.session));
            this.envInfoName = valsavik.rb.d.d(EnvInfoProvider_ProvideNameFactory.create(envInfoProvider, this.context));
            // The fetcher goes through apiClient, so the whole HTTP chain above must be set first.
            this.apiV2AssignmentsFetcher = valsavik.rb.d.d(ProvideAssignmentsFetcherFactory.create(this.apiClient, this.envInfo, this.buildInfo, this.envInfoName));
            this.deviceState = valsavik.rb.d.d(DeviceState_Factory.create(this.context));
            // Uses httpSettings from this method and configuration2 from initialize2.
            this.requestMetrics = valsavik.rb.d.d(RequestMetrics_Factory.create(this.eventListener, (i) this.httpSettings, this.deviceState, this.configuration2));
            this.cacheDirectory = valsavik.rb.d.d(CacheDirectoryModule_ProvideCacheDirectoryFactory.create(cacheDirectoryModule, this.context));
            this.assignmentsSerializer = valsavik.rb.d.d(ProvideAssignmentsSerializerFactory.create());
            // Bound to its real provider in initialize5, once the feature gates are built.
            this.sentryClient = new valsavik.rb.c<>();
            this.deferredValue = DeferredValueModule_ProvideDeferredFactory.create(deferredValueModule);
            // Receives the sentryClient placeholder, which is only bound in initialize5. Nothing
            // may call get on it before construction ends.
            this.assignmentsRepository = valsavik.rb.d.d(ProvideAssignmentsRepositoryFactory.create(this.apiV2AssignmentsFetcher, (i) this.requestMetrics, this.deviceComponent, this.cacheDirectory,
                    this.assignmentsSerializer, (i) this.sentryClient, this.deferredValue));
            // Binds the placeholder created in initialize3. ssaMarkLogger and the three Sentry
            // settings below all read assignments through it.
            valsavik.rb.c.a(this.assignmentsProvider, valsavik.rb.d.d(ProvideAssignmentsProviderFactory.create(this.assignmentsRepository)));
            this.anrEnabledSetting = AnrEnabledSetting_Factory.create(this.assignmentsProvider);
            this.tracingSampleRateSetting = TracingSampleRateSetting_Factory.create(this.assignmentsProvider);
            this.profilesSampleRateSetting = ProfilesSampleRateSetting_Factory.create(this.assignmentsProvider);
            // Built from the three settings on the lines above, which all depend on the
            // assignments provider bound at the start of this block.
            this.sentryFeatures = valsavik.rb.d.d(SentryFeatures_Factory.create((valsavik.td.a) this.anrEnabledSetting, (valsavik.td.a) this.tracingSampleRateSetting, (valsavik.td.a) this.profilesSampleRateSetting));
            this.packageAppInfo = PackageAppInfo_Factory.create(this.context);
            this.installSource = AppInfoFormatter_ProvideInstallSourceFactory.create(appInfoFormatter, this.packageAppInfo);
            this.signaturesSha256 = AppInfoFormatter_ProvideSignaturesSha256Factory.create(appInfoFormatter, (i) this.packageAppInfo);
            // Two entries, keyed "app_install_source" and "app_signatures_sha256". The leading 2
            // matches that count.
            this.appInfoMap = valsavik.rb.g.b(2).c("app_install_source", this.installSource).c("app_signatures_sha256", this.signaturesSha256).b();
        }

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
            // Uses sentryFeatures and appInfoMap from the end of initialize4.
            this.sentryOptionsConfigurator = SentryOptionsConfigurator_Factory.create((valsavik.td.a) AppSentryConfig_Factory.create(), (valsavik.td.a) DefaultSentryConfig_Factory.create(), this.buildInfo,
                    (valsavik.td.a) this.sentryFeatures, this.appInfoMap);
            // Registers ten feature gates. The leading 10 equals the number of .b(...) entries and
            // should change together with them.
            this.featureGates = valsavik.rb.k.a(10, 0).b(MeasureFeatureGate_Factory.create()).b(DiagnosticsFeatureGate_Factory.create()).b(CoroutinesFeatureGate_Factory.create())
                    .b(GatingFeatureGate_Factory.create()).b(MeasurePluginFeatureGate_Factory.create()).b(MeasureLoggingFeatureGate_Factory.create()).b(SsaFeatureGate_Factory.create())
                    .b(SentryFeatureGate_Factory.create()).b(SentryMeasureFeatureGate_Factory.create()).b(SentryTimberFeatureGate_Factory.create()).c();
            this.featureGateRepository = valsavik.rb.d.d(FeatureGateModule_ProvideFeatureGateRepositoryFactory.create(featureGateModule, this.featureGates));
            // Binds the sentryClient placeholder used by assignmentsRepository. crashReporter on
            // the next line depends on this.
            valsavik.rb.c.a(this.sentryClient, valsavik.rb.d.d(SentryClient_Factory.create((valsavik.td.a) this.sentryWrapper, (valsavik.td.a) this.sentryOptionsConfigurator, this.featureGateRepository)));
            this.crashReporter = valsavik.rb.d.d(CrashReporter_Factory.create((valsavik.td.a) this.sentryClient));
            this.crashReportingSetup = valsavik.rb.d.d(CrashReportingSetup_Factory.create(this.crashReporter));
            this.sentryTimberTree = valsavik.rb.d.d(SentryTimberTree_Factory.create((valsavik.td.a) this.sentryWrapper));
            this.launchTracker = valsavik.rb.d.d(LaunchTracker_Factory.create());
            // Built from the same httpClientFactory and session as apiClient, but kept in its own
            // field.
            this.appApiClient = valsavik.rb.d.d(ProvideAppApiClientFactory.create(this.httpClientFactory, this.session));
            this.clientConfig = valsavik.rb.d.d(ClientConfig_Factory.create(this.httpHeaders, (valsavik.td.a) this.measureSink, this.hostConfig));
            this.coroutineInterceptor = valsavik.rb.d.d(HttpModule_ProvideCoroutineInterceptorFactory.create(httpModule));
        }

        public final CrashReportingStartup injectCrashReporting(CrashReportingStartup crashReportingStartup) {
            // Calling get here resolves crashReportingSetup, which in turn reads crashReporter and
            // sentryClient.
            CrashReportingStartup_MembersInjector.injectSetup(crashReportingStartup, this.crashReportingSetup.get());
            return crashReportingStartup;
        }

        public final TimberInitializer injectTimber(TimberInitializer timberInitializer) {
            // Replaces the trees with the two-entry set from createMiddlewareSet.
            TimberInitializer_MembersInjector.injectTrees(timberInitializer, createMiddlewareSet());
            return timberInitializer;
        }

        public NetworkConfig createNetworkConfig() {
            // Uses Optional.empty directly, matching the absent optionalOverride binding.
            return new NetworkConfig(Optional.empty(), this.serverConfig.get());
        }

        public HttpSettings createHttpSettings() {
            // Returns a new HttpSettings on every call, each with its own new NetworkConfig.
            return new HttpSettings(valsavik.rb.d.b(this.variantChooser), this.featureFlags.get(), this.dataSourceProvider.get(), createNetworkConfig());
        }

        public Set<timber.log.Timber.Tree> createMiddlewareSet() {
            // Exactly two trees: the logging tree built from appModule, and the SentryTimberTree
            // binding.
            return com.google.common.collect.ImmutableSet.<timber.log.Timber.Tree>builderWithExpectedSize(2).add(TimberModule_ProvideLoggingTreeFactory.provideLoggingTree(this.appModule)).add(this.sentryTimberTree.get()).build();
        }
    }
}
