package io.valt.valtandroid.wiring;

import android.content.Context;
import androidx.biometric.BiometricManager;
import app.crypto2.CryptoService;
import app.crypto.NativeSodium;
import app.crypto2.SodiumWrapper;
import app.crypto2.SodiumCryptoService;
import app.di.AuthTokenRevoker;
import app.di.ResetAccountDataSourceRemote;
import app.di.RevokeTokenDataSourceRemote;
import app.di.DatabaseModule;
import app.di.MigrateToV220UseCaseFactory;
import app.di.PasswordDaoFactory;
import app.di.PasswordsDatabaseFactory;
import app.di.RootProvider;
import app.di.SecondarySecurePreferencesFactory;
import app.di.SecurePreferencesFactory;
import app.di.SecurityModule;
import app.sentry.SentryWrapper;
import app.sentry.SentryWrapperFactory;
import com.dropbox.core.http.HttpRequestor;
import com.squareup.moshi.Moshi;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal;
import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;
import io.valt.valtandroid.data.RealAppInfoDataSourceLocal;
import io.valt.valtandroid.data.RealDeviceInfoDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealAutoLockDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealEligibilityDataSourceLocal;
import io.valt.valtandroid.db.PasswordsDatabase;
import io.valt.valtandroid.export.ExportCleanupObserver;
import io.valt.valtandroid.export.RealExportCleanupObserver;
import io.valt.valtandroid.features.FeatureGatesDataSourceLocal;
import io.valt.valtandroid.features.LoggedOutFeatureGatesRepo;
import io.valt.valtandroid.features.RealLoggedOutFeatureGatesRepo;
import io.valt.valtandroid.notifications.NotificationsDataSourceLocal;
import io.valt.valtandroid.notifications.RealNotificationsDataSourceLocal;
import io.valt.valtandroid.notifications.SubscribeToNotificationsUseCase;
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase;
import io.valt.valtandroid.scoping.MigrateToV220UseCase;
import io.valt.valtandroid.scoping.RootCoordinator;
import io.valt.valtandroid.scoping.RootCoordinator_Factory;
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal;
import io.valt.valtandroid.data.authenticated.RealAuthenticatedDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.FetchDeviceHidUseCase;
import io.valt.valtandroid.scoping.authenticated.AccountAuthenticatedCoordinator;
import io.valt.valtandroid.scoping.authenticated.AccountAuthenticatedDependencies;
import io.valt.valtandroid.scoping.authenticated.RealAccountAuthenticatedCoordinator;
import io.valt.valtandroid.scoping.authenticated.RealEnsureEligibilityUseCase;
import io.valt.valtandroid.scoping.authenticated.RealMigrateToAccountEntityUseCase;
import io.valt.valtandroid.scoping.authenticated.RealRefreshAccountUseCase;
import io.valt.valtandroid.scoping.authenticated.RealReportAppInfoUseCase;
import io.valt.valtandroid.scoping.authenticated.RefreshAccountUseCase;
import io.valt.valtandroid.scoping.authenticated.eligible.EligibleDependencies;
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleDependencies;
import io.reactivex.rxjava3.schedulers.Schedulers;
import valsavik.authenticated.AccountPersistor;
import valsavik.network2.DefaultDropboxNetworkConfig;
import valsavik.network2.RealNetworkClient;
import valsavik.network2.RequestRunner;
import io.valt.valtandroid.scoping.loggedout.LoggedOutCoordinator;
import io.valt.valtandroid.scoping.loggedout.LoggedOutDependencies;
import io.valt.valtandroid.scoping.loggedout.MergedLoggedOutDependencies;
import io.valt.valtandroid.scoping.loggedout.RealLoggedOutCoordinator_Factory;
import io.valt.valtandroid.scoping.loggedout.RequestAuthenticationUseCase;
import io.valt.valtandroid.scoping.loggedout.VerifyAuthenticationUseCase;
import io.valt.valtandroid.shared.ui.ViewHostRouter;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import valsavik.account.Dispatcher;
import valsavik.account.RealAccountProvider;
import valsavik.account2.PasswordDao;
import valsavik.analytics.AnalyticsLogger;
import valsavik.analytics.AnalyticsReporter;
import valsavik.analytics.DiagnosticEventLogger;
import valsavik.analytics.PredefinedEventLogger;
import valsavik.analytics.RealAnalyticsLogger;
import valsavik.analytics.RealAnalyticsReporter;
import valsavik.auth.AuthenticationCallback;
import valsavik.crashreporting.CrashReporterManager;
import valsavik.di.ResetAccountDataSource;
import valsavik.di.ViewHost;
import valsavik.export.ExportFileCreator;
import valsavik.featureflags.RealFeatureGatesDataSourceLocalFactory;
import valsavik.keyset.SecurePreferences;
import valsavik.keyset.SessionHandle;
import valsavik.network2.InterceptingHttpRequestor;
import valsavik.notifications.FirebaseDataSourceRemote;

/**
 * The app's root graph and its logged-out scope. Singletons are held through DoubleCheck; the
 * bindings whose real classes are not in the build yet come from {@link UnbuiltBindings}, and the
 * members of the signed-in scopes fail when asked for.
 */
public final class DaggerMergedTopComponent {
  private DaggerMergedTopComponent() {
  }

  public static MergedTopComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MergedTopComponent.Factory {
    @Override
    public MergedTopComponent create(Context applicationContext, SessionHandle dropboxAuth,
        HttpRequestor httpRequestor, InterceptingHttpRequestor uploadHttpRequestor,
        AndroidFeaturesDataSourceLocal androidFeaturesDataSource,
        FirebaseDataSourceRemote firebaseDataSourceRemote) {
      Preconditions.checkNotNull(applicationContext);
      Preconditions.checkNotNull(dropboxAuth);
      Preconditions.checkNotNull(httpRequestor);
      Preconditions.checkNotNull(uploadHttpRequestor);
      Preconditions.checkNotNull(androidFeaturesDataSource);
      Preconditions.checkNotNull(firebaseDataSourceRemote);
      return new MergedTopComponentImpl(new SecurityModule(), new DatabaseModule(), applicationContext, dropboxAuth, httpRequestor, uploadHttpRequestor, androidFeaturesDataSource, firebaseDataSourceRemote);
    }
  }

  private static final class LoggedOutComponentImpl implements MergedLoggedOutDependencies {
    private final MergedTopComponentImpl mergedTopComponentImpl;

    private Provider<RequestAuthenticationUseCase> requestAuthenticationUseCaseProvider;

    private Provider<VerifyAuthenticationUseCase> verifyAuthenticationUseCaseProvider;

    private Provider<LoggedOutCoordinator> realLoggedOutCoordinatorProvider;

    private LoggedOutComponentImpl(MergedTopComponentImpl mergedTopComponentImpl,
        AuthenticationCallback callback) {
      this.mergedTopComponentImpl = mergedTopComponentImpl;
      initialize(callback);
    }

    private void initialize(AuthenticationCallback callback) {
      this.requestAuthenticationUseCaseProvider = new SwitchingProvider<>(mergedTopComponentImpl, 100);
      this.verifyAuthenticationUseCaseProvider = new SwitchingProvider<>(mergedTopComponentImpl, 101);
      this.realLoggedOutCoordinatorProvider = (Provider) DoubleCheck.provider(RealLoggedOutCoordinator_Factory.create(mergedTopComponentImpl.viewHostRouterProvider, mergedTopComponentImpl.realDeviceInfoDataSourceLocalProvider, requestAuthenticationUseCaseProvider, verifyAuthenticationUseCaseProvider, InstanceFactory.create(callback)));
    }

    @Override
    public LoggedOutCoordinator coordinator() {
      return realLoggedOutCoordinatorProvider.get();
    }
  }

  private static final class AccountAuthenticatedComponentImpl implements AccountAuthenticatedDependencies {
    private final MergedTopComponentImpl c;

    private final Provider<AuthenticatedDataSourceLocal> realAuthenticatedDataSourceLocalProvider;

    private final Provider<AccountAuthenticatedCoordinator> realAccountAuthenticatedCoordinatorProvider;

    private AccountAuthenticatedComponentImpl(MergedTopComponentImpl mergedTopComponentImpl) {
      this.c = mergedTopComponentImpl;
      this.realAuthenticatedDataSourceLocalProvider = DoubleCheck.provider(() -> new RealAuthenticatedDataSourceLocal(c.realDeviceInfoDataSourceLocalProvider.get(), c.realAccountProvider.get(), c.securePreferencesProvider.get()));
      this.realAccountAuthenticatedCoordinatorProvider = DoubleCheck.provider(() -> new RealAccountAuthenticatedCoordinator(
          c.viewHostRouterProvider.get(), dataSource(), UnbuiltBindings.INSTANCE, c.getSubscribeToNotificationsUseCase(),
          new RealReportAppInfoUseCase(dataSource(), c.realEligibilityDataSourceLocalProvider.get(), c.realNetworkClientProvider.get(), c.securePreferencesProvider.get(), new Moshi.Builder().build()),
          new FetchDeviceHidUseCase(UnbuiltSharing.INSTANCE, c.securePreferencesProvider.get()),
          (EligibleDependencies.Factory) () -> { throw new IllegalStateException("The eligible scope is not in the build yet"); },
          (IneligibleDependencies.Factory) () -> { throw new IllegalStateException("The ineligible scope is not in the build yet"); },
          new RealEnsureEligibilityUseCase(c.applicationContext, dataSource(), c.realEligibilityDataSourceLocalProvider.get(), c.realNetworkClientProvider.get(), c.cryptoServiceProvider.get(), c.realAnalyticsReporterProvider.get(), c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get(), Schedulers.io()),
          c.refreshAccountUseCaseProvider.get(), c.realEligibilityDataSourceLocalProvider.get(), c.verifyEnrolledDeviceUseCaseProvider.get(),
          UnbuiltBindings.INSTANCE, c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get(), Dispatchers.getDefault()));
    }

    @Override
    public AccountAuthenticatedCoordinator coordinator() {
      return realAccountAuthenticatedCoordinatorProvider.get();
    }

    @Override
    public AuthenticatedDataSourceLocal dataSource() {
      return realAuthenticatedDataSourceLocalProvider.get();
    }
  }

  private static final class MergedTopComponentImpl implements MergedTopComponent, RootProvider {
    private final Context applicationContext;

    private final SessionHandle dropboxAuth;

    private final AndroidFeaturesDataSourceLocal androidFeaturesDataSource;

    private final HttpRequestor httpRequestor;

    private final FirebaseDataSourceRemote firebaseDataSourceRemote;

    private final InterceptingHttpRequestor uploadHttpRequestor;

    private Provider<RequestRunner> realNetworkClientProvider;

    private Provider<RefreshAccountUseCase> refreshAccountUseCaseProvider;

    private Provider<CryptoService> cryptoServiceProvider;

    private final SecurityModule securityModule;

    private final DatabaseModule databaseModule;

    private final MergedTopComponentImpl mergedTopComponentImpl = this;

    private Provider<Context> applicationContextProvider;

    private Provider<SecurePreferences> securePreferencesProvider;

    private Provider<SecurePreferences> secondarySecurePreferencesProvider;

    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    private Provider<AppInfoDataSourceLocal> realAppInfoDataSourceLocalProvider;

    private Provider<DeviceInfoDataSourceLocal> realDeviceInfoDataSourceLocalProvider;

    private Provider<ViewHost> viewHostRouterProvider;

    private Provider<PasswordsDatabase> passwordsDatabaseProvider;

    private Provider<PasswordDao> passwordDaoProvider;

    private Provider<Dispatcher> realAccountProvider;

    private Provider<FeatureGatesDataSourceLocal> realFeatureGatesDataSourceLocalProvider;

    private Provider<LoggedOutFeatureGatesRepo> realLoggedOutFeatureGatesRepoProvider;

    private Provider<ExportCleanupObserver> realExportCleanupObserverProvider;

    private Provider<ResetAccountDataSource> resetAccountDataSourceProvider;

    private Provider<AuthTokenRevoker> authTokenRevokerProvider;

    private Provider<LoggedOutDependencies.Factory> loggedOutFactoryProvider;

    private Provider<AccountAuthenticatedDependencies.Factory> accountAuthenticatedFactoryProvider;

    private Provider<AnalyticsReporter> realAnalyticsReporterProvider;

    private Provider<AnalyticsLogger> analyticsLoggerProvider;

    private Provider<PredefinedEventLogger> udclLoggerProvider;

    private Provider<AutoLockDataSourceLocal> realAutoLockDataSourceLocalProvider;

    private Provider<VerifyEnrolledDeviceUseCase> verifyEnrolledDeviceUseCaseProvider;

    private Provider<MigrateToV220UseCase> migrateToV220UseCaseProvider;

    private Provider<RootCoordinator> rootCoordinatorProvider;

    private Provider<DiagnosticEventLogger> realAnalyticsLoggerProvider;

    private Provider<EligibilityDataSourceLocal> realEligibilityDataSourceLocalProvider;

    private Provider<NotificationsDataSourceLocal> realNotificationsDataSourceLocalProvider;

    private Provider<SentryWrapper> sentryWrapperProvider;

    private MergedTopComponentImpl(SecurityModule securityModule, DatabaseModule databaseModule,
        Context applicationContext, SessionHandle dropboxAuth, HttpRequestor httpRequestor,
        InterceptingHttpRequestor uploadHttpRequestor,
        AndroidFeaturesDataSourceLocal androidFeaturesDataSource,
        FirebaseDataSourceRemote firebaseDataSourceRemote) {
      this.securityModule = securityModule;
      this.databaseModule = databaseModule;
      this.applicationContext = applicationContext;
      this.dropboxAuth = dropboxAuth;
      this.androidFeaturesDataSource = androidFeaturesDataSource;
      this.httpRequestor = httpRequestor;
      this.uploadHttpRequestor = uploadHttpRequestor;
      this.firebaseDataSourceRemote = firebaseDataSourceRemote;
      initialize();
    }

    private void initialize() {
      this.applicationContextProvider = InstanceFactory.create(applicationContext);
      this.securePreferencesProvider = DoubleCheck.provider(SecurePreferencesFactory.create(securityModule, applicationContextProvider));
      this.secondarySecurePreferencesProvider = DoubleCheck.provider(SecondarySecurePreferencesFactory.create(securityModule, applicationContextProvider));
      this.ioDispatcherProvider = InstanceFactory.create(Dispatchers.getIO());
      this.realAppInfoDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<AppInfoDataSourceLocal>(mergedTopComponentImpl, 0));
      this.realDeviceInfoDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfoDataSourceLocal>(mergedTopComponentImpl, 1));
      this.viewHostRouterProvider = DoubleCheck.provider(new SwitchingProvider<ViewHost>(mergedTopComponentImpl, 2));
      this.passwordsDatabaseProvider = DoubleCheck.provider(PasswordsDatabaseFactory.create(databaseModule, applicationContextProvider));
      this.passwordDaoProvider = PasswordDaoFactory.create(databaseModule, passwordsDatabaseProvider);
      this.realAccountProvider = DoubleCheck.provider(new SwitchingProvider<Dispatcher>(mergedTopComponentImpl, 3));
      this.realFeatureGatesDataSourceLocalProvider = (Provider) DoubleCheck.provider(RealFeatureGatesDataSourceLocalFactory.create(realAppInfoDataSourceLocalProvider, securePreferencesProvider));
      this.realLoggedOutFeatureGatesRepoProvider = DoubleCheck.provider(new SwitchingProvider<LoggedOutFeatureGatesRepo>(mergedTopComponentImpl, 4));
      this.realExportCleanupObserverProvider = DoubleCheck.provider(new SwitchingProvider<ExportCleanupObserver>(mergedTopComponentImpl, 5));
      this.verifyEnrolledDeviceUseCaseProvider = InstanceFactory.create(UnbuiltBindings.INSTANCE);
      this.realNetworkClientProvider = DoubleCheck.provider(new SwitchingProvider<RequestRunner>(mergedTopComponentImpl, 11));
      this.refreshAccountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RefreshAccountUseCase>(mergedTopComponentImpl, 12));
      this.cryptoServiceProvider = DoubleCheck.provider(new SwitchingProvider<CryptoService>(mergedTopComponentImpl, 13));
      this.resetAccountDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ResetAccountDataSource>(mergedTopComponentImpl, 14));
      this.authTokenRevokerProvider = DoubleCheck.provider(new SwitchingProvider<AuthTokenRevoker>(mergedTopComponentImpl, 15));
      this.loggedOutFactoryProvider = InstanceFactory.create(new MergedLoggedOutDependencies.Factory() {
        @Override
        public LoggedOutDependencies create(AuthenticationCallback callback) {
          Preconditions.checkNotNull(callback);
          return new LoggedOutComponentImpl(mergedTopComponentImpl, callback);
        }
      });
      this.accountAuthenticatedFactoryProvider = InstanceFactory.create(new AccountAuthenticatedDependencies.Factory() {
        @Override
        public AccountAuthenticatedDependencies create(String accountId) {
          Preconditions.checkNotNull(accountId);
          return new AccountAuthenticatedComponentImpl(mergedTopComponentImpl);
        }
      });
      this.realAnalyticsReporterProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsReporter>(mergedTopComponentImpl, 6));
      this.analyticsLoggerProvider = InstanceFactory.create(UnbuiltBindings.INSTANCE);
      this.udclLoggerProvider = InstanceFactory.create(UnbuiltBindings.INSTANCE);
      this.realAutoLockDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<AutoLockDataSourceLocal>(mergedTopComponentImpl, 7));
      this.migrateToV220UseCaseProvider = (Provider) MigrateToV220UseCaseFactory.create(realAutoLockDataSourceLocalProvider, realAccountProvider, verifyEnrolledDeviceUseCaseProvider, securePreferencesProvider, secondarySecurePreferencesProvider);
      this.rootCoordinatorProvider = DoubleCheck.provider(RootCoordinator_Factory.create(viewHostRouterProvider, realDeviceInfoDataSourceLocalProvider, realLoggedOutFeatureGatesRepoProvider, realAccountProvider, realExportCleanupObserverProvider, resetAccountDataSourceProvider, authTokenRevokerProvider, loggedOutFactoryProvider, accountAuthenticatedFactoryProvider, realAnalyticsReporterProvider, analyticsLoggerProvider, udclLoggerProvider, realAutoLockDataSourceLocalProvider, migrateToV220UseCaseProvider, securePreferencesProvider, ioDispatcherProvider));
      this.realAnalyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<DiagnosticEventLogger>(mergedTopComponentImpl, 8));
      this.realEligibilityDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<EligibilityDataSourceLocal>(mergedTopComponentImpl, 9));
      this.realNotificationsDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsDataSourceLocal>(mergedTopComponentImpl, 10));
      this.sentryWrapperProvider = (Provider) DoubleCheck.provider(SentryWrapperFactory.create(applicationContextProvider));
    }

    @Override
    public RootProvider graph() {
      return this;
    }

    @Override
    public RootCoordinator coordinator() {
      return rootCoordinatorProvider.get();
    }

    @Override
    public AndroidFeaturesDataSourceLocal getAndroidFeaturesDataSource() {
      return androidFeaturesDataSource;
    }

    @Override
    public DeviceInfoDataSourceLocal getDeviceInfoDataSource() {
      return realDeviceInfoDataSourceLocalProvider.get();
    }

    @Override
    public SubscribeToNotificationsUseCase getSubscribeToNotificationsUseCase() {
      return UnbuiltBindings.INSTANCE;
    }

    @Override
    public Lazy<SentryWrapper> getSessionProvider() {
      return DoubleCheck.lazy(sentryWrapperProvider);
    }

    @Override
    public AnalyticsReporter analyticsReporter() {
      return realAnalyticsReporterProvider.get();
    }

    @Override
    public VerifyEnrolledDeviceUseCase getVerifyEnrolledDeviceUseCase() {
      return verifyEnrolledDeviceUseCaseProvider.get();
    }

    @Override
    public AutoLockDataSourceLocal getAutoLockDataSource() {
      return realAutoLockDataSourceLocalProvider.get();
    }

    @Override
    public EligibilityDataSourceLocal getEligibilityDataSource() {
      return realEligibilityDataSourceLocalProvider.get();
    }

    @Override
    public NotificationsDataSourceLocal getNotificationsDataSource() {
      return realNotificationsDataSourceLocalProvider.get();
    }

    @Override
    public DiagnosticEventLogger getTelemetryLogger() {
      return realAnalyticsLoggerProvider.get();
    }

    @Override
    public CrashReporterManager getLocalSettings() {
      throw new IllegalStateException("CrashReporterManager is not in the build yet");
    }

    @Override
    public Dispatcher getSyncManager() {
      return realAccountProvider.get();
    }

    @Override
    public ExportFileCreator getBiometricsController() {
      throw new IllegalStateException("ExportFileCreator is not in the build yet");
    }
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final MergedTopComponentImpl mergedTopComponentImpl;

    private final int id;

    SwitchingProvider(MergedTopComponentImpl mergedTopComponentImpl, int id) {
      this.mergedTopComponentImpl = mergedTopComponentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      MergedTopComponentImpl c = mergedTopComponentImpl;
      switch (id) {
        case 0: return (T) new RealAppInfoDataSourceLocal();
        case 1: return (T) new RealDeviceInfoDataSourceLocal(c.applicationContext, c.realAppInfoDataSourceLocalProvider.get(), c.securePreferencesProvider.get());
        case 2: return (T) new ViewHostRouter(c.realAppInfoDataSourceLocalProvider.get());
        case 3: return (T) new RealAccountProvider(c.passwordDaoProvider.get(), c.securePreferencesProvider.get(), c.ioDispatcherProvider.get());
        case 4: return (T) new RealLoggedOutFeatureGatesRepo(c.realFeatureGatesDataSourceLocalProvider.get(), UnbuiltBindings.INSTANCE, c.androidFeaturesDataSource, c.ioDispatcherProvider.get());
        case 5: return (T) new RealExportCleanupObserver(c.applicationContext);
        case 6: return (T) new RealAnalyticsReporter(c.realAppInfoDataSourceLocalProvider.get(), c.securePreferencesProvider.get(), c.ioDispatcherProvider.get());
        case 7: return (T) new RealAutoLockDataSourceLocal(BiometricManager.from(c.applicationContext), c.securePreferencesProvider.get());
        case 8: return (T) new RealAnalyticsLogger(c.realDeviceInfoDataSourceLocalProvider.get(), c.realAppInfoDataSourceLocalProvider.get(), UnbuiltBindings.INSTANCE);
        case 9: return (T) new RealEligibilityDataSourceLocal(c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get(), c.verifyEnrolledDeviceUseCaseProvider.get());
        case 10: return (T) new RealNotificationsDataSourceLocal(new Moshi.Builder().build());
        case 11: return (T) new RealNetworkClient(c.httpRequestor, c.uploadHttpRequestor, c.androidFeaturesDataSource, new DefaultDropboxNetworkConfig(), c.ioDispatcherProvider.get());
        case 12: return (T) new RealRefreshAccountUseCase(c.applicationContext, new RealMigrateToAccountEntityUseCase(c.passwordDaoProvider.get(), c.securePreferencesProvider.get(), c.ioDispatcherProvider.get()), new AccountPersistor(c.passwordDaoProvider.get(), c.realNetworkClientProvider.get(), c.ioDispatcherProvider.get()), c.securePreferencesProvider.get(), c.realNetworkClientProvider.get(), c.ioDispatcherProvider.get(), UnbuiltBindings.INSTANCE);
        case 13: return (T) new SodiumCryptoService(new SodiumWrapper(new NativeSodium()));
        case 14: return (T) new ResetAccountDataSourceRemote(c.realNetworkClientProvider.get());
        case 15: return (T) new RevokeTokenDataSourceRemote(c.realNetworkClientProvider.get());
        case 100: return (T) new RequestAuthenticationUseCase(c.dropboxAuth, c.realAnalyticsReporterProvider.get());
        case 101: return (T) new VerifyAuthenticationUseCase(c.dropboxAuth, c.refreshAccountUseCaseProvider.get(), c.realAnalyticsReporterProvider.get(), c.realAnalyticsLoggerProvider.get(), c.securePreferencesProvider.get());
        default: throw new AssertionError(id);
      }
    }
  }
}
