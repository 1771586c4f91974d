/*
 * Wires the app's object graph. Factory.create null-checks six outside inputs and builds
 * MergedTopComponentImpl, whose initialize() assigns one provider per root binding; most are
 * wrapped in DoubleCheck, so get() builds once and reuses the result. Signed-in scopes nest by
 * parent reference: account-authenticated, then eligible or ineligible, device-enrolled, setup,
 * base inventory, then active inventory or downgraded account. Each scope is made by a factory
 * lambda given to its parent's coordinator, and reaches its ancestors' providers through parent
 * fields. Provider lambdas read other fields only on first get().
 */
package io.valt.valtandroid.wiring;

import android.content.Context;
import androidx.biometric.BiometricManager;
import app.crypto2.CryptoService;
import com.goterl.lazysodium.SodiumJava;
import com.goterl.lazysodium.utils.LibraryLoader;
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
import valsavik.analytics.UdclPredefinedEventLogger;
import valsavik.measure.MeasureMarker;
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
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo;
import io.valt.valtandroid.features.RealLoggedInFeatureGatesRepo;
import app.alrero.AssignmentList;
import app.alrero.AssignmentsClient;
import app.alrero.RequestParams;
import app.device.ServiceRegistry;
import com.dropbox.core.DbxException;
import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import valsavik.alrero.AlreroAssignmentsFetcher;
import valsavik.featuregate2.ExposureLogger;
import valsavik.featuregate2.IgnoreCaseVariantComparator;
import valsavik.featuregate2.UserExperimentInteractor;
import valsavik.featuregate3.FeatureGateCache;
import valsavik.featuregate3.FeatureGateFilesKtKt;
import valsavik.featuregate3.FeatureGateRepositoryImpl;
import valsavik.network2.Result;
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
import valsavik.network2.NetworkClientKtKt;
import valsavik.consent.ConsentUrlProvider;
import valsavik.export.RealExportInventoryDataSourceRemote;
import app.di.ViewHostPromptHost;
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

import io.valt.valtandroid.data.RealFileDataSourceLocal;
import valsavik.folder.RealFolderEncrypter;
import app.crypto2.AndroidBase64Codec;
import valsavik.crypto.KeysetEncrypter;
import valsavik.encryptedstore.CryptoFileStore;
import valsavik.folder.RealPersistedFolderAccessor;
import io.valt.valtandroid.keyset.RealRemoteRevisionDataSourceLocal;
import io.valt.valtandroid.keyset.RealKeysetRepo;
import sharing.remote.RealFilesApi;
import io.valt.valtandroid.recovery.VerifyKeysetFileUseCase;
import io.valt.valtandroid.recovery.VerifyFolderFileUseCase;
import io.valt.valtandroid.recovery.RealVerifyEnrolledDeviceUseCase;
import app.di.ServiceModule;
import io.valt.valtandroid.data.authenticated.eligible.RealEligibleAccountDataSourceLocal;
import valsavik.folder.RealFolderPersistor;
import valsavik.enrolldevice.RealEnrollDeviceDataSourceRemote;
import io.valt.valtandroid.recovery.RealBootstrapNewDeviceUseCase;
import io.valt.valtandroid.scoping.authenticated.eligible.EnrollDeviceUseCase;
import io.valt.valtandroid.recovery.RealBootstrapRecoveredAccountUseCase;
import io.valt.valtandroid.notifications.MonitorEnrollmentNotificationsBehavior;
import valsavik.eligibility.RealVerifyEmailDataSourceRemote;
import io.valt.valtandroid.scoping.authenticated.eligible.RealEligibleCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.MergedEligibleDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.EligibleCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.DeviceEnrolledDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.MergedDeviceEnrolledDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.DeviceEnrolledCoordinator;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.RealDeviceEnrolledDataSourceLocal;
import valsavik.keyset.RealMnemonicCodec;
import valsavik.notifications.NotificationResender;
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.*;
import io.valt.valtandroid.recovery.authorize.AuthorizeEnrollmentBehavior;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.RealDeviceEnrolledCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.MergedSetupDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupCoordinator;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.RealSetupDataSourceLocal;
import io.valt.valtandroid.settings.setup.EnableAutofillBehavior;
import io.valt.valtandroid.settings.setup.EnableAutoLockBehavior;
import io.valt.valtandroid.settings.setup.ConnectComputerBehavior;
import io.valt.valtandroid.settings.setup.ShowRecoveryWordsBehavior;
import valsavik.setup.RealRemoteDataSource;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.RealSetupCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.BaseInventoryDependencies;
import io.valt.valtandroid.scoping.authenticated.ineligible.MergedIneligibleDependencies;
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleCoordinator;
import io.valt.valtandroid.scoping.authenticated.ineligible.RealIneligibleCoordinator;
import io.valt.valtandroid.data.authenticated.ineligible.RealIneligibleAccountDataSourceLocal;
import io.valt.valtandroid.scoping.authenticated.ineligible.JoinWaitlistBehavior;
import io.valt.valtandroid.scoping.authenticated.ineligible.DifferentAccountBehavior;
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal;
import io.valt.valtandroid.scoping.authenticated.RealReportAppInfoUseCase;
import io.valt.valtandroid.scoping.authenticated.ReportAppInfoUseCase;
import app.di.FileModule;
import io.valt.valtandroid.notifications.RealSubscribeToNotificationsUseCase;
import sharing.remote.RealSharingDataSourceRemote;
import valsavik.analytics.MetricsCollector;
import valsavik.analytics.RealAnalyticsRemoteDataSource;
import valsavik.analytics.RealDevAnalyticsDataSourceRemote;
import valsavik.analytics.RealClientMetricsDataSourceRemote;
import valsavik.analytics.RemoteAnalyticsLogger;
import valsavik.analytics.SessionUploader;
import valsavik.export.RealExportFileCreator;
import valsavik.export.RealExportFileWriter;
import valsavik.notifications.RealNotificationsDataSource;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.ProtectDataBehavior;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealBaseInventoryDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealInventoryDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal;
import io.valt.valtandroid.autofill.AutofillDataSourceLocal;
import io.valt.valtandroid.autofill.FillAutofillFieldsBehavior;
import io.valt.valtandroid.autofill.RealAutofillDataSourceLocal;
import io.valt.valtandroid.autofill.RealAutofillFieldsBehavior;
import io.valt.valtandroid.db.pendingShares.RealPendingSharesRepo;
import io.valt.valtandroid.db.sharedFolder.RealSharedFolderRepo;
import io.valt.valtandroid.debug.DebugDependencies;
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal;
import io.valt.valtandroid.inventory.data.RealPopularSitesDataSourceLocal;
import io.valt.valtandroid.inventory.presentation.addEditCard.AddEditCardDependencies;
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemDependencies;
import io.valt.valtandroid.inventory.presentation.sharing.initiate.CreateShareBehavior;
import io.valt.valtandroid.inventory.presentation.sharing.pending.PendingShareBehavior;
import io.valt.valtandroid.inventory.presentation.sharing.shareMember.ShareMemberBehavior;
import io.valt.valtandroid.inventory.presentation.viewItem.InventoryItemViewStateMapper;
import io.valt.valtandroid.inventory.sharing.delete.RealRemoveShareMemberUseCase;
import io.valt.valtandroid.inventory.sharing.initiate.AddItemToSharedFolderUseCase;
import io.valt.valtandroid.inventory.sharing.initiate.CreateInitialSharedFolderUseCase;
import io.valt.valtandroid.inventory.sharing.initiate.HandleKeyRequestsUseCase;
import io.valt.valtandroid.inventory.sharing.initiate.RealCreateShareUseCase;
import io.valt.valtandroid.inventory.sharing.initiate.UpdateFolderWithEncryptedKeysUseCase;
import io.valt.valtandroid.inventory.sync.RealSendSharingInvitationUseCase;
import io.valt.valtandroid.inventory.sync.RefreshInventoryUseCase;
import io.valt.valtandroid.inventory.usecase.RealDeleteInventoryItemUseCase;
import io.valt.valtandroid.inventory.usecase.RealUpdateInventoryItemUseCase;
import io.valt.valtandroid.inventory.usecase.RealUpdateInventoryUseCase;
import io.valt.valtandroid.inventory.usecase.UpdateInventoryItemUseCase;
import io.valt.valtandroid.scoping.authenticated.RealUpgradeToFreemiumPaintedDoorTrialUseCase;
import io.valt.valtandroid.scoping.authenticated.UpgradeToFreemiumPaintedDoorTrialUseCase;
import com.goterl.lazysodium.LazySodiumJava;
import com.goterl.lazysodium.SodiumJava;
import kotlinx.coroutines.CoroutineScope;
import sharing.remote.DefaultVerificationSource;
import valsavik.coroutines.AppCoroutineScope;
import valsavik.skeleton.BindingLookupKt;
import valsavik.coroutines.AppCoroutineScopeImpl;
import valsavik.database.NoteDao;
import valsavik.eligibility.VerifyEmailDataSourceRemote;
import valsavik.folder.RealFolderSyncEngine;
import valsavik.folder.RealSharedFolderDownloader;
import valsavik.folder.RealSyncRemoteStore;
import valsavik.inventory.sync.RealFileUpdater;
import valsavik.inventory.sync.RealSharedFolderUpdater;
import valsavik.keyset.ContextStringProvider;
import valsavik.keyset.PasswordGenerator;
import valsavik.keyset.RealPasswordGenerator;
import valsavik.keyset.StringProvider;
import app.clipboard.ViewHostClipboard;
import io.valt.valtandroid.export.ExportInventoryBehavior;
import io.valt.valtandroid.export.RealExportInventoryBehavior;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealDowngradedAccountDataSourceLocal;
import io.valt.valtandroid.inventory.presentation.itemList.ItemListActionBehavior;
import io.valt.valtandroid.inventory.sync.RealLongPollOnCursorUseCase;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.BaseInventoryCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.MergedBaseInventoryDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.RealBaseInventoryCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.MergedInventoryDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.RealInventoryCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded.DowngradedAccountCoordinator;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded.MergedDowngradedAccountDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded.RealDowngradedAccountCoordinator;
import valsavik.ccpa.CcpaPreferencesRemoteSource;
/**
 * The app's root graph and its logged-out scope. Singletons are held through DoubleCheck; the
 * members of the signed-in scopes fail when asked for.
 */
public final class DaggerMergedTopComponent {
  /** Tries per folder transfer; the waits between them start at 3 s and double. */
  private static final int SYNC_TRANSFER_ATTEMPTS = 3;

  /**
   * Private, so a graph is made only through factory().
   */
  private DaggerMergedTopComponent() {
  }

  /**
   * Each call returns a new Factory, and each create() on it builds a separate graph with its own
   * singletons.
   */
  public static MergedTopComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MergedTopComponent.Factory {
    /**
     * One graph per call. Nested components are not built here; they appear later, when their
     * factories are called.
     */
    @Override
    public MergedTopComponent create(Context applicationContext, SessionHandle dropboxAuth,
        HttpRequestor httpRequestor, InterceptingHttpRequestor uploadHttpRequestor,
        AndroidFeaturesDataSourceLocal androidFeaturesDataSource,
        FirebaseDataSourceRemote firebaseDataSourceRemote) {
      // The checks run in order; the first null input throws NullPointerException and nothing is
      // built.
      Preconditions.checkNotNull(applicationContext);
      Preconditions.checkNotNull(dropboxAuth);
      Preconditions.checkNotNull(httpRequestor);
      Preconditions.checkNotNull(uploadHttpRequestor);
      Preconditions.checkNotNull(androidFeaturesDataSource);
      Preconditions.checkNotNull(firebaseDataSourceRemote);
      // SecurityModule and DatabaseModule are made new here, so every graph gets its own
      // preferences and database factories.
      return new MergedTopComponentImpl(new SecurityModule(), new DatabaseModule(), applicationContext, dropboxAuth, httpRequestor, uploadHttpRequestor, androidFeaturesDataSource, firebaseDataSourceRemote);
    }
  }

  /**
   * Logged-out scope, one per AuthenticationCallback: it holds the two sign-in use cases and a
   * coordinator built once for this component.
   */
  private static final class LoggedOutComponentImpl implements MergedLoggedOutDependencies {
    private final MergedTopComponentImpl mergedTopComponentImpl;

    /**
     * Not wrapped in DoubleCheck: SwitchingProvider id 100 builds a new
     * RequestAuthenticationUseCase on every get().
     */
    private Provider<RequestAuthenticationUseCase> requestAuthenticationUseCaseProvider;

    /**
     * Id 101, also unwrapped, so each get() makes a new VerifyAuthenticationUseCase over the
     * root's single refresh-account use case.
     */
    private Provider<VerifyAuthenticationUseCase> verifyAuthenticationUseCaseProvider;

    private Provider<LoggedOutCoordinator> realLoggedOutCoordinatorProvider;

    /**
     * Built only by the root's logged-out factory, which has already null-checked the callback.
     */
    private LoggedOutComponentImpl(MergedTopComponentImpl mergedTopComponentImpl,
        AuthenticationCallback callback) {
      this.mergedTopComponentImpl = mergedTopComponentImpl;
      initialize(callback);
    }

    /**
     * Runs from the constructor after the root reference is set, because the coordinator factory
     * below takes root provider fields such as viewHostRouterProvider as they are at that moment.
     */
    private void initialize(AuthenticationCallback callback) {
      this.requestAuthenticationUseCaseProvider = new SwitchingProvider<>(mergedTopComponentImpl, 100);
      this.verifyAuthenticationUseCaseProvider = new SwitchingProvider<>(mergedTopComponentImpl, 101);
      // The factory gets providers, not instances, so the coordinator asks for the sign-in use
      // cases itself and gets fresh ones each time. The callback is held as a fixed instance, and
      // DoubleCheck gives one coordinator per logged-out component.
      this.realLoggedOutCoordinatorProvider = (Provider) DoubleCheck.provider(RealLoggedOutCoordinator_Factory.create(mergedTopComponentImpl.viewHostRouterProvider, mergedTopComponentImpl.realDeviceInfoDataSourceLocalProvider, requestAuthenticationUseCaseProvider, verifyAuthenticationUseCaseProvider, InstanceFactory.create(callback)));
    }

    @Override
    public LoggedOutCoordinator coordinator() {
      return realLoggedOutCoordinatorProvider.get();
    }
  }

  /**
   * Signed-in scope, made on each create(accountId) call of the root's factory. Its DoubleCheck
   * providers give one data source, eligibility use case, gate repository and coordinator per
   * component. Every deeper scope reaches back here through its parent fields.
   */
  private static final class AccountAuthenticatedComponentImpl implements AccountAuthenticatedDependencies {
    private final MergedTopComponentImpl c;

    /**
     * Backs dataSource(); the eligible, ineligible and setup scopes all reach this one instance.
     */
    private final Provider<AuthenticatedDataSourceLocal> realAuthenticatedDataSourceLocalProvider;

    private final Provider<AccountAuthenticatedCoordinator> realAccountAuthenticatedCoordinatorProvider;

    /**
     * Held in a field so the coordinator and InventoryComponentImpl.upgradeToFreemiumTrial share
     * one instance per signed-in component.
     */
    final Provider<RealEnsureEligibilityUseCase> ensureEligibilityProvider;

    /**
     * InventoryComponentImpl.featureGates() reads this five parent hops down, so every vault
     * screen uses this one repository.
     */
    final Provider<LoggedInFeatureGatesRepo> featureGatesProvider;

    /**
     * Called only by the root's AccountAuthenticatedDependencies.Factory.
     */
    private AccountAuthenticatedComponentImpl(MergedTopComponentImpl mergedTopComponentImpl) {
      this.c = mergedTopComponentImpl;
      // Built once from the root's device info, account provider and primary preferences; the
      // eligible and ineligible data sources wrap it.
      this.realAuthenticatedDataSourceLocalProvider = DoubleCheck.provider(() -> new RealAuthenticatedDataSourceLocal(c.realDeviceInfoDataSourceLocalProvider.get(), c.realAccountProvider.get(), c.securePreferencesProvider.get()));
      // Argument order maps the primary preferences to normalPreferences and the secondary ones to
      // encryptedPreferences; the Rx io scheduler goes in as scheduler.
      this.ensureEligibilityProvider = DoubleCheck.provider(() -> new RealEnsureEligibilityUseCase(c.applicationContext, dataSource(), c.realEligibilityDataSourceLocalProvider.get(), c.realNetworkClientProvider.get(), c.cryptoServiceProvider.get(), c.realAnalyticsReporterProvider.get(), c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get(), Schedulers.io()));
      // Method reference: featureGates() runs only on the first get(), so its fetcher, disk cache
      // and interactor are built once per component.
      this.featureGatesProvider = DoubleCheck.provider(this::featureGates);
      // The coordinator gets factories, not child components. Each call to the eligible or
      // ineligible factory builds a new child over this component, so a child exists only once the
      // coordinator asks for it. The coordinator works on the default dispatcher, while the gates
      // and most data sources use io.
      this.realAccountAuthenticatedCoordinatorProvider = DoubleCheck.provider(() -> new RealAccountAuthenticatedCoordinator(
          c.viewHostRouterProvider.get(), dataSource(), c.sessionUploaderProvider.get(), c.getSubscribeToNotificationsUseCase(),
          reportAppInfo(),
          new FetchDeviceHidUseCase(new RealSharingDataSourceRemote(c.realNetworkClientProvider.get()), c.securePreferencesProvider.get()),
          (EligibleDependencies.Factory) () -> new EligibleComponentImpl(c, this),
          (IneligibleDependencies.Factory) () -> new IneligibleComponentImpl(c, this),
          ensureEligibilityProvider.get(),
          c.refreshAccountUseCaseProvider.get(), c.realEligibilityDataSourceLocalProvider.get(), c.verifyEnrolledDeviceUseCaseProvider.get(),
          featureGatesProvider.get(), c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get(), Dispatchers.getDefault()));
    }

    /** The signed-in gates: the account's assignments fetched through the request runner, cached on disk. */
    LoggedInFeatureGatesRepo featureGates() {
      // The user id is read once, when the repository is built, and goes into the interactor and
      // the key name; an id of u1 gives the key name AuthFeatureGate:u1.
      String userId = dataSource().getAccountId();
      // The fetcher is given Schedulers.single(), as is the cache below; fetchAssignments itself
      // blocks whichever thread calls it.
      AlreroAssignmentsFetcher fetcher = new AlreroAssignmentsFetcher(Schedulers.single()) {
        @Override
        public AssignmentList fetchAssignments() {
          try {
            // runBlocking drives the suspend executeUserRequest from this plain Java method, and k
            // and k2 are the continuations that suspend lambdas take last when called from Java.
            // The auth token is read on each fetch, not captured when the repository is built.
            Result<? extends AssignmentList> result = BuildersKt.<Result<? extends AssignmentList>>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.realNetworkClientProvider.get().<AssignmentList>executeUserRequest(dataSource().getAuthToken(), (users, k2) -> {
              try {
                // Only a DbxException from the assignments call becomes a Failure; any other
                // exception escapes the request block.
                return new Result.Success<>(new AssignmentsClient(users.transport).getAssignments(RequestParams.builder().build()));
              } catch (DbxException e) {
                return new Result.Failure(e);
              }
            }, k));
            // Success gives the assignments; a Failure is thrown as IllegalStateException with its
            // reason, so the repository sees a failed fetch as an exception.
            if (result instanceof Result.Success) return ((Result.Success<? extends AssignmentList>) result).getValue();
            throw new IllegalStateException(((Result.Failure) result).getReason());
          } catch (InterruptedException e) {
            throw new IllegalStateException(e);
          }
        }
      };
      // Files live under auth_alrero in the app's files dir. The directory name holds no user id;
      // only the key name below does.
      FeatureGateCache cache = new FeatureGateCache(FeatureGateFilesKtKt.createDiskCache(new File(c.applicationContext.getFilesDir(), "auth_alrero"), Schedulers.single()), Schedulers.single());
      // Exposure callbacks do nothing.
      ExposureLogger exposures = (name, variant, populationId) -> {};
      // The signed-in gates are combined with the root's logged-out repository, the Android
      // feature source and the io dispatcher.
      return new RealLoggedInFeatureGatesRepo(
          new UserExperimentInteractor(userId, new FeatureGateRepositoryImpl("AuthFeatureGate:" + userId, fetcher, cache, new ServiceRegistry(), c.crashReporting().getCrashReporter()), exposures, new IgnoreCaseVariantComparator()),
          c.realLoggedOutFeatureGatesRepoProvider.get(), c.androidFeaturesDataSource, c.ioDispatcherProvider.get());
    }

    @Override
    public AccountAuthenticatedCoordinator coordinator() {
      return realAccountAuthenticatedCoordinatorProvider.get();
    }

    /**
     * A new use case on each call, each with its own Moshi built here instead of the root's
     * moshiProvider; setup's auto-lock step gets one too.
     */
    ReportAppInfoUseCase reportAppInfo() {
      return new RealReportAppInfoUseCase(dataSource(), c.realEligibilityDataSourceLocalProvider.get(), c.realNetworkClientProvider.get(), c.securePreferencesProvider.get(), new Moshi.Builder().build());
    }

    @Override
    public AuthenticatedDataSourceLocal dataSource() {
      // The lambdas above call this instead of holding the instance, so whichever of them runs
      // first builds the data source.
      return realAuthenticatedDataSourceLocalProvider.get();
    }
  }

  /** The eligible scope: enrollment of this device, or recovery when another device holds the keyset. */
  private static final class EligibleComponentImpl implements MergedEligibleDependencies {
    /**
     * One eligible scope per call of the signed-in coordinator's eligible factory. Every provider
     * here is DoubleCheck'd per component, so a new eligible scope starts with a new data source,
     * folder persistor and enrollment remote.
     */
    final MergedTopComponentImpl c;

    /**
     * Signed-in scope, whose data source this scope's data source wraps.
     */
    final AccountAuthenticatedComponentImpl parent;

    final Provider<EligibleAccountDataSourceLocal> dataSourceProvider;

    /**
     * Shared further down: the base inventory data source and
     * InventoryComponentImpl.folderPersistor() reach it through parent fields, so all vault writes
     * use this one persistor.
     */
    final Provider<RealFolderPersistor> folderPersistorProvider;

    /**
     * Also used by the enrolled scope's authorizeEnrollmentBehavior and by the recovery scope's
     * NotificationResender, so all of them send through this one instance.
     */
    final Provider<RealEnrollDeviceDataSourceRemote> enrollDeviceDataSourceRemoteProvider;

    private final Provider<EligibleCoordinator> realEligibleCoordinatorProvider;

    /**
     * Built only by the signed-in coordinator's eligible factory lambda.
     */
    private EligibleComponentImpl(MergedTopComponentImpl c, AccountAuthenticatedComponentImpl parent) {
      this.c = c;
      this.parent = parent;
      // Backed by both preference stores and the root's Moshi.
      this.dataSourceProvider = DoubleCheck.provider(() -> new RealEligibleAccountDataSourceLocal(parent.dataSource(), c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get(), c.moshiProvider.get()));
      this.folderPersistorProvider = DoubleCheck.provider(() -> new RealFolderPersistor(dataSourceProvider.get(), c.folderAccessorProvider.get(), c.folderEncrypterProvider.get(), c.fileDataSourceProvider.get(), c.filesApiProvider.get(), c.remoteRevisionsProvider.get(), c.sessionUploaderProvider.get()));
      this.enrollDeviceDataSourceRemoteProvider = DoubleCheck.provider(() -> new RealEnrollDeviceDataSourceRemote(c.realDeviceInfoDataSourceLocalProvider.get(), c.realAppInfoDataSourceLocalProvider.get(), new AndroidBase64Codec(), c.realNetworkClientProvider.get()));
      // The coordinator gets two bootstrap paths. MonitorEnrollmentNotificationsBehavior carries a
      // recovered-account bootstrap, and EnrollDeviceUseCase carries a new-device bootstrap. Both
      // receive the keyset and folder file checks and the shared folder persistor. Both the
      // enrolled factory and the recovery factory pass this component as the parent.
      this.realEligibleCoordinatorProvider = DoubleCheck.provider(() -> new RealEligibleCoordinator(
          c.viewHostRouterProvider.get(), dataSourceProvider.get(), c.verifyEnrolledDeviceUseCaseProvider.get(),
          new MonitorEnrollmentNotificationsBehavior(c.applicationContext, c.viewHostRouterProvider.get(), c.verifyEnrolledDeviceUseCaseProvider.get(), c.realNotificationsDataSourceLocalProvider.get(),
              new RealBootstrapRecoveredAccountUseCase(c.verifyKeysetFileUseCase(), c.verifyFolderFileUseCase(), c.keysetRepoProvider.get(), folderPersistorProvider.get(), enrollDeviceDataSourceRemoteProvider.get(), c.realAnalyticsReporterProvider.get(), c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get()),
              c.cryptoServiceProvider.get(), c.realAnalyticsReporterProvider.get(), Dispatchers.getDefault(), c.verifyEnrolledDeviceUseCaseProvider.get()),
          new EnrollDeviceUseCase(dataSourceProvider.get(), enrollDeviceDataSourceRemoteProvider.get(),
              new RealBootstrapNewDeviceUseCase(dataSourceProvider.get(), c.keysetRepoProvider.get(), c.verifyKeysetFileUseCase(), c.verifyFolderFileUseCase(), folderPersistorProvider.get(), c.cryptoServiceProvider.get(), c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get()),
              c.realAnalyticsReporterProvider.get(), c.securePreferencesProvider.get()),
          () -> new DeviceEnrolledComponentImpl(c, this),
          (RecoveryDependencies.Factory) dataSource -> new RecoveryDependencies() {
            // Set when the factory creates this object, so every recovery scope gets its own
            // coordinator. Its enrolled factory passes EligibleComponentImpl.this, so a recovered
            // device's enrolled scope hangs off the same eligible component as a newly enrolled
            // one.
            final RealRecoveryCoordinator coordinator = new RealRecoveryCoordinator(c.viewHostRouterProvider.get(), dataSource, new NotificationResender(dataSourceProvider.get(), enrollDeviceDataSourceRemoteProvider.get()), () -> new DeviceEnrolledComponentImpl(c, EligibleComponentImpl.this), c.securePreferencesProvider.get());
            public RecoveryCoordinator coordinator() { return coordinator; }
            // Returns the data source the eligible coordinator passed into the factory; none is
            // built here.
            public RecoveryDataSourceLocal dataSource() { return dataSource; }
            // Behaviors are new on each call, each with its own recovered-account bootstrap and
            // mnemonic codec.
            public EnterRecoveryWordsBehavior enterRecoveryWordsBehavior() { return new EnterRecoveryWordsBehavior(c.viewHostRouterProvider.get(), dataSource, bootstrapRecoveredAccount(), new RealMnemonicCodec(c.applicationContext)); }
            public EditRecoveryWordBehavior editRecoveryWordBehavior() { return new EditRecoveryWordBehavior(c.viewHostRouterProvider.get(), dataSource, bootstrapRecoveredAccount(), new RealMnemonicCodec(c.applicationContext)); }
            public IncorrectWordsBehavior incorrectWordsBehavior() { return new IncorrectWordsBehavior(c.viewHostRouterProvider.get(), dataSource); }
            // A new recovered-account bootstrap on each call, wired like the one in
            // MonitorEnrollmentNotificationsBehavior above.
            RealBootstrapRecoveredAccountUseCase bootstrapRecoveredAccount() { return new RealBootstrapRecoveredAccountUseCase(c.verifyKeysetFileUseCase(), c.verifyFolderFileUseCase(), c.keysetRepoProvider.get(), folderPersistorProvider.get(), enrollDeviceDataSourceRemoteProvider.get(), c.realAnalyticsReporterProvider.get(), c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get()); }
          },
          new RealVerifyEmailDataSourceRemote(c.realNetworkClientProvider.get()),
          new AccountPersistor(c.passwordDaoProvider.get(), c.realNetworkClientProvider.get(), c.ioDispatcherProvider.get()),
          Dispatchers.getDefault()));
    }

    @Override
    public EligibleCoordinator coordinator() {
      return realEligibleCoordinatorProvider.get();
    }
  }

  /**
   * Enrolled-device scope, one per call of the eligible or recovery coordinator's enrolled
   * factory; its coordinator and data source are built once per component.
   */
  private static final class DeviceEnrolledComponentImpl implements MergedDeviceEnrolledDependencies {
    final MergedTopComponentImpl c;

    final EligibleComponentImpl parent;

    final Provider<RealDeviceEnrolledDataSourceLocal> dataSourceProvider;

    private final Provider<DeviceEnrolledCoordinator> realDeviceEnrolledCoordinatorProvider;

    /**
     * Both callers pass the same EligibleComponentImpl as the parent, so the enrollment remote and
     * folder persistor are shared whichever path got here.
     */
    private DeviceEnrolledComponentImpl(MergedTopComponentImpl c, EligibleComponentImpl parent) {
      this.c = c;
      this.parent = parent;
      // Wraps the eligible data source and adds a mnemonic codec, the keyset repo, both preference
      // stores and the io dispatcher.
      this.dataSourceProvider = DoubleCheck.provider(() -> new RealDeviceEnrolledDataSourceLocal(parent.dataSourceProvider.get(), new RealMnemonicCodec(c.applicationContext), c.keysetRepoProvider.get(), c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get(), c.ioDispatcherProvider.get()));
      // Its setup factory makes a new SetupComponentImpl on each call, with this component as the
      // parent.
      this.realDeviceEnrolledCoordinatorProvider = DoubleCheck.provider(() -> new RealDeviceEnrolledCoordinator(c.viewHostRouterProvider.get(), dataSourceProvider.get(), () -> new SetupComponentImpl(c, this), c.realNotificationsDataSourceLocalProvider.get()));
    }

    @Override
    public DeviceEnrolledCoordinator coordinator() {
      return realDeviceEnrolledCoordinatorProvider.get();
    }

    @Override
    public AuthorizeEnrollmentBehavior authorizeEnrollmentBehavior() {
      // A new behavior on each call; it reuses the parent's enrollment remote instead of building
      // another.
      return new AuthorizeEnrollmentBehavior(c.viewHostRouterProvider.get(), dataSourceProvider.get(), c.realNotificationsDataSourceLocalProvider.get(), parent.enrollDeviceDataSourceRemoteProvider.get(), c.cryptoServiceProvider.get(), c.realAnalyticsReporterProvider.get(), c.ioDispatcherProvider.get());
    }
  }

  /** The setup steps, then the vault (base inventory) scope. */
  private static final class SetupComponentImpl implements MergedSetupDependencies {
    /**
     * One setup scope per call of the enrolled coordinator's setup factory.
     */
    final MergedTopComponentImpl c;

    final DeviceEnrolledComponentImpl parent;

    /**
     * Wraps the enrolled data source; the base inventory data source wraps this one in turn.
     */
    final Provider<RealSetupDataSourceLocal> dataSourceProvider;

    private final Provider<SetupCoordinator> realSetupCoordinatorProvider;

    private SetupComponentImpl(MergedTopComponentImpl c, DeviceEnrolledComponentImpl parent) {
      this.c = c;
      this.parent = parent;
      // Adds the root's auto-lock source and primary preferences to the enrolled data source.
      this.dataSourceProvider = DoubleCheck.provider(() -> new RealSetupDataSourceLocal(parent.dataSourceProvider.get(), c.realAutoLockDataSourceLocalProvider.get(), c.securePreferencesProvider.get()));
      // This lambda runs on the first coordinator() call, and everything inside it is built then,
      // once.
      this.realSetupCoordinatorProvider = DoubleCheck.provider(() -> {
        RealSetupDataSourceLocal dataSource = dataSourceProvider.get();
        // Three parent hops, through DeviceEnrolled and then Eligible, reach the signed-in
        // component, whose data source and app-info reporting the setup steps use.
        AccountAuthenticatedComponentImpl authenticated = parent.parent.parent;
        // The four step behaviors are built once, with the coordinator; only the vault factory
        // waits until it is called to build its component.
        return new RealSetupCoordinator(c.viewHostRouterProvider.get(), dataSource,
            () -> new BaseInventoryComponentImpl(c, this),
            new EnableAutofillBehavior(c.viewHostRouterProvider.get(), dataSource, c.androidFeaturesDataSource, c.realAppInfoDataSourceLocalProvider.get()),
            new EnableAutoLockBehavior(c.ioDispatcherProvider.get(), c.viewHostRouterProvider.get(), dataSource, c.realAutoLockDataSourceLocalProvider.get(), authenticated.reportAppInfo()),
            new ConnectComputerBehavior(c.ioDispatcherProvider.get(), c.viewHostRouterProvider.get(), dataSource, new RealRemoteDataSource(authenticated.dataSource(), c.realDeviceInfoDataSourceLocalProvider.get(), c.realAppInfoDataSourceLocalProvider.get(), c.realNetworkClientProvider.get())),
            new ShowRecoveryWordsBehavior(c.viewHostRouterProvider.get(), dataSource, new RealMnemonicCodec(c.applicationContext), c.applicationContext),
            c.realAnalyticsReporterProvider.get());
      });
    }

    @Override
    public SetupCoordinator coordinator() {
      return realSetupCoordinatorProvider.get();
    }
  }

  /**
   * The vault scope's data: the stored items over the enrolled device's keyset and folders. Its
   * coordinator shows the vault, or the downgraded account's screen.
   */
  private static final class BaseInventoryComponentImpl implements MergedBaseInventoryDependencies {
    /**
     * One vault scope per call of the setup coordinator's vault factory.
     */
    final MergedTopComponentImpl c;

    final SetupComponentImpl parent;

    final Provider<ProtectDataBehavior> protectDataProvider;

    /**
     * Also wrapped by InventoryComponentImpl's data source through parent.dataSourceProvider.
     */
    final Provider<RealBaseInventoryDataSourceLocal> dataSourceProvider;

    private final Provider<BaseInventoryCoordinator> realBaseInventoryCoordinatorProvider;

    private BaseInventoryComponentImpl(MergedTopComponentImpl c, SetupComponentImpl parent) {
      this.c = c;
      this.parent = parent;
      // One per vault scope, shared with InventoryComponentImpl's data source, so both hold the
      // same ProtectDataBehavior.
      this.protectDataProvider = DoubleCheck.provider(() -> new ProtectDataBehavior(c.realAutoLockDataSourceLocalProvider.get()));
      // parent.parent.parent walks through Setup and DeviceEnrolled to Eligible, so the vault
      // writes through the eligible scope's folder persistor.
      this.dataSourceProvider = DoubleCheck.provider(() -> new RealBaseInventoryDataSourceLocal(parent.dataSourceProvider.get(), c.folderAccessorProvider.get(), parent.parent.parent.folderPersistorProvider.get(), protectDataProvider.get(), c.ioDispatcherProvider.get()));
      // The coordinator gets factories for both the active vault and the downgraded-account scope,
      // plus the eligibility store; neither child is built until its factory is called.
      this.realBaseInventoryCoordinatorProvider = DoubleCheck.provider(() -> new RealBaseInventoryCoordinator(dataSourceProvider.get(), c.viewHostRouterProvider.get(), c.realEligibilityDataSourceLocalProvider.get(),
          () -> new InventoryComponentImpl(c, this), () -> new DowngradedAccountComponentImpl(c, this)));
    }

    @Override
    public BaseInventoryCoordinator coordinator() {
      return realBaseInventoryCoordinatorProvider.get();
    }
  }

  /** A downgraded account: the ineligible screen, with the export of the stored vault. */
  private static final class DowngradedAccountComponentImpl implements MergedDowngradedAccountDependencies {
    /**
     * Only the coordinator provider is kept; the root and parent live on inside its lambda.
     */
    private final Provider<DowngradedAccountCoordinator> realDowngradedAccountCoordinatorProvider;

    /**
     * Unlike the other scopes, it keeps no fields for children to reach.
     */
    private DowngradedAccountComponentImpl(MergedTopComponentImpl c, BaseInventoryComponentImpl parent) {
      // Wraps the vault data source for export. The export behavior is wired like
      // InventoryComponentImpl.exportInventoryBehavior, and the waitlist and different-account
      // behaviors like the ineligible scope's.
      this.realDowngradedAccountCoordinatorProvider = DoubleCheck.provider(() -> new RealDowngradedAccountCoordinator(c.viewHostRouterProvider.get(),
          new RealDowngradedAccountDataSourceLocal(parent.dataSourceProvider.get()), c.realEligibilityDataSourceLocalProvider.get(),
          new RealExportInventoryBehavior(c.applicationContext, c.viewHostRouterProvider.get(), c.realAutoLockDataSourceLocalProvider.get(), c.getExportFileCreator(), c.realAnalyticsReporterProvider.get(), new RealExportInventoryDataSourceRemote(c.realAppInfoDataSourceLocalProvider.get(), c.realNetworkClientProvider.get())),
          new JoinWaitlistBehavior(c.viewHostRouterProvider.get(), c.realEligibilityDataSourceLocalProvider.get(), c.realAnalyticsReporterProvider.get()),
          new DifferentAccountBehavior(c.realEligibilityDataSourceLocalProvider.get(), c.realAnalyticsReporterProvider.get())));
    }

    @Override
    public DowngradedAccountCoordinator coordinator() {
      return realDowngradedAccountCoordinatorProvider.get();
    }
  }

  /**
   * The vault: items, folders and shared folders kept in sync with the server, and the screens'
   * behaviors.
   */
  private static final class InventoryComponentImpl implements MergedInventoryDependencies {
    /**
     * One active vault per call of the base inventory coordinator's vault factory; every
     * DoubleCheck provider below is built once per vault scope.
     */
    final MergedTopComponentImpl c;

    /**
     * Start of the parent chain walked by folderPersistor(), featureGates() and
     * upgradeToFreemiumTrial().
     */
    final BaseInventoryComponentImpl parent;

    /**
     * One verification source, shared by the data source and the sync remote store.
     */
    final Provider<DefaultVerificationSource> verificationProvider;

    final Provider<RealInventoryDataSourceLocal> dataSourceProvider;

    final Provider<RealSyncRemoteStore> syncRemoteStoreProvider;

    final Provider<RealFolderSyncEngine> folderSyncEngineProvider;

    final Provider<RealSharingDataSourceRemote> sharingDataSourceRemoteProvider;

    final Provider<RealSharedFolderRepo> sharedFolderRepoProvider;

    final Provider<UpdateFolderWithEncryptedKeysUseCase> updateFolderWithKeysProvider;

    final Provider<RealUpdateInventoryUseCase> updateInventoryUseCaseProvider;

    final Provider<RealUpdateInventoryItemUseCase> updateInventoryItemUseCaseProvider;

    final Provider<RealDeleteInventoryItemUseCase> deleteInventoryItemUseCaseProvider;

    final Provider<RealRemoveShareMemberUseCase> removeShareMemberUseCaseProvider;

    final Provider<RefreshInventoryUseCase> refreshInventoryUseCaseProvider;

    final Provider<RealPopularSitesDataSourceLocal> popularSitesProvider;

    final Provider<RealAutofillDataSourceLocal> autofillDataSourceProvider;

    final Provider<RealPasswordGenerator> passwordGeneratorProvider;

    private final Provider<InventoryCoordinator> realInventoryCoordinatorProvider;

    private InventoryComponentImpl(MergedTopComponentImpl c, BaseInventoryComponentImpl parent) {
      this.c = c;
      this.parent = parent;
      // Method reference to the no-argument constructor, built on first get().
      this.verificationProvider = DoubleCheck.provider(DefaultVerificationSource::new);
      // All three DAOs come from the root's single PasswordsDatabase, and the persistor is the
      // eligible scope's.
      this.dataSourceProvider = DoubleCheck.provider(() -> new RealInventoryDataSourceLocal(parent.dataSourceProvider.get(), c.keysetRepoProvider.get(), c.folderAccessorProvider.get(), folderPersistor(),
          c.passwordsDatabaseProvider.get().sharingAccessDao(), c.passwordsDatabaseProvider.get().pendingShareDao(), c.passwordsDatabaseProvider.get().sharedFolderDao(),
          parent.protectDataProvider.get(), verificationProvider.get(), c.securePreferencesProvider.get(), c.ioDispatcherProvider.get()));
      // Shares the data source and verification source above, and receives the class-wide attempt
      // count.
      this.syncRemoteStoreProvider = DoubleCheck.provider(() -> new RealSyncRemoteStore(dataSourceProvider.get(), c.filesApiProvider.get(), c.sessionUploaderProvider.get(), c.folderEncrypterProvider.get(), verificationProvider.get(), SYNC_TRANSFER_ATTEMPTS));
      // The sync engine sits on the remote store. Inventory update, folder key updates, member
      // removal, add-to-share and both refresh updaters all go through this one engine.
      this.folderSyncEngineProvider = DoubleCheck.provider(() -> new RealFolderSyncEngine(dataSourceProvider.get(), c.folderAccessorProvider.get(), folderPersistor(), c.folderEncrypterProvider.get(), c.remoteRevisionsProvider.get(), c.sessionUploaderProvider.get(), c.realAnalyticsReporterProvider.get(), syncRemoteStoreProvider.get(), c.passwordsDatabaseProvider.get().sharingAccessDao()));
      // One sharing remote for the shared-folder repository, member removal, refresh, share
      // creation and device-id fetches during sharing.
      this.sharingDataSourceRemoteProvider = DoubleCheck.provider(() -> new RealSharingDataSourceRemote(c.realNetworkClientProvider.get()));
      // Gets its own AccountPersistor, separate from the eligible scope's, over the same DAO
      // provider and network client.
      this.sharedFolderRepoProvider = DoubleCheck.provider(() -> new RealSharedFolderRepo(dataSourceProvider.get(), new AccountPersistor(c.passwordDaoProvider.get(), c.realNetworkClientProvider.get(), c.ioDispatcherProvider.get()),
          c.passwordsDatabaseProvider.get().sharingAccessDao(), c.passwordsDatabaseProvider.get().pendingShareDao(), sharingDataSourceRemoteProvider.get()));
      // Shared by the refresh path's key-request handling and by CreateInitialSharedFolderUseCase.
      this.updateFolderWithKeysProvider = DoubleCheck.provider(() -> new UpdateFolderWithEncryptedKeysUseCase(dataSourceProvider.get(), folderSyncEngineProvider.get(), c.cryptoServiceProvider.get(), new AndroidBase64Codec(), c.folderAccessorProvider.get()));
      this.updateInventoryUseCaseProvider = DoubleCheck.provider(() -> new RealUpdateInventoryUseCase(dataSourceProvider.get(), folderSyncEngineProvider.get(), c.folderAccessorProvider.get()));
      // A chain: delete is built on item update, item update on inventory update, and inventory
      // update on the sync engine. DoubleCheck keeps one of each, so every screen's edits meet in
      // one engine.
      this.updateInventoryItemUseCaseProvider = DoubleCheck.provider(() -> new RealUpdateInventoryItemUseCase(dataSourceProvider.get(), c.folderAccessorProvider.get(), updateInventoryUseCaseProvider.get(), featureGates()));
      this.deleteInventoryItemUseCaseProvider = DoubleCheck.provider(() -> new RealDeleteInventoryItemUseCase(dataSourceProvider.get(), updateInventoryItemUseCaseProvider.get()));
      // Shared by the item list and the share member screen.
      this.removeShareMemberUseCaseProvider = DoubleCheck.provider(() -> new RealRemoveShareMemberUseCase(dataSourceProvider.get(), c.passwordsDatabaseProvider.get().pendingShareDao(), c.passwordsDatabaseProvider.get().sharingAccessDao(),
          c.keysetRepoProvider.get(), folderPersistor(), c.folderAccessorProvider.get(), folderSyncEngineProvider.get(), sharingDataSourceRemoteProvider.get()));
      // The file and shared-folder updaters are built inside this lambda, so, with DoubleCheck,
      // they are built once. The coordinator's long-poll use case uses this same refresh instance.
      this.refreshInventoryUseCaseProvider = DoubleCheck.provider(() -> new RefreshInventoryUseCase(dataSourceProvider.get(), featureGates(),
          new RealFileUpdater(dataSourceProvider.get(), c.sessionUploaderProvider.get(), folderSyncEngineProvider.get(), c.keysetRepoProvider.get()),
          new RealSharedFolderUpdater(dataSourceProvider.get(), folderPersistor(),
              new RealSharedFolderDownloader(dataSourceProvider.get(), syncRemoteStoreProvider.get(), folderPersistor(), c.folderEncrypterProvider.get(), c.folderAccessorProvider.get(), folderSyncEngineProvider.get(), c.moshiProvider.get(), c.cryptoServiceProvider.get(), pendingSharesRepo(), sharingDataSourceRemoteProvider.get()),
              c.keysetRepoProvider.get(), c.passwordsDatabaseProvider.get().sharingAccessDao(), c.passwordsDatabaseProvider.get().pendingShareDao(), sharingDataSourceRemoteProvider.get(), sharedFolderRepoProvider.get(), c.passwordsDatabaseProvider.get().sharedFolderDao(),
              new HandleKeyRequestsUseCase(dataSourceProvider.get(), updateFolderWithKeysProvider.get(), c.passwordsDatabaseProvider.get().sharingAccessDao(), c.folderAccessorProvider.get())),
          c.filesApiProvider.get()));
      // Popular sites feed the autofill source, the item list, the item mapper and the add/edit
      // screens, all through this one instance.
      this.popularSitesProvider = DoubleCheck.provider(() -> new RealPopularSitesDataSourceLocal(c.applicationContext, c.moshiProvider.get()));
      this.autofillDataSourceProvider = DoubleCheck.provider(() -> new RealAutofillDataSourceLocal(popularSitesProvider.get()));
      // The generator gets its own LazySodiumJava over a SodiumJava built with the default loader,
      // separate from the root crypto service's.
      this.passwordGeneratorProvider = DoubleCheck.provider(() -> new RealPasswordGenerator(new LazySodiumJava(new SodiumJava())));
      // Coordinator built once; its long-poll use case is created with it and shares the refresh
      // use case and files API above.
      this.realInventoryCoordinatorProvider = DoubleCheck.provider(() -> new RealInventoryCoordinator(c.viewHostRouterProvider.get(), dataSourceProvider.get(),
          new RealLongPollOnCursorUseCase(dataSourceProvider.get(), refreshInventoryUseCaseProvider.get(), c.filesApiProvider.get()),
          c.keysetRepoProvider.get(), c.filesApiProvider.get(), folderSyncEngineProvider.get(), c.ioDispatcherProvider.get()));
    }

    @Override
    public InventoryCoordinator coordinator() {
      return realInventoryCoordinatorProvider.get();
    }

    @Override
    public ItemListActionBehavior itemListActionBehavior() {
      // A new behavior on each call; it shares the delete and remove-member use cases, while its
      // clipboard and autofill-filling behavior are new each call.
      return new ItemListActionBehavior(c.viewHostRouterProvider.get(), dataSourceProvider.get(), popularSitesProvider.get(), new ViewHostClipboard(new ViewHostPromptHost(c.viewHostRouterProvider.get(), c.applicationContext)),
          fillAutofillFieldsBehavior(), deleteInventoryItemUseCaseProvider.get(), removeShareMemberUseCaseProvider.get(), featureGates(), c.ioDispatcherProvider.get());
    }

    @Override
    public ExportInventoryBehavior exportInventoryBehavior() {
      // A new behavior on each call with a new remote export source; the root also makes a new
      // export file creator for it.
      return new RealExportInventoryBehavior(c.applicationContext, c.viewHostRouterProvider.get(), c.realAutoLockDataSourceLocalProvider.get(), c.getExportFileCreator(), c.realAnalyticsReporterProvider.get(), new RealExportInventoryDataSourceRemote(c.realAppInfoDataSourceLocalProvider.get(), c.realNetworkClientProvider.get()));
    }

    @Override
    public CcpaPreferencesRemoteSource ccpaPreferencesBehavior() {
      // The auth token is read when this runs and passed on as a value, so a request kept by the
      // caller keeps that token. It uses the root's plain requestor, not the upload one.
      return new ConsentUrlProvider(NetworkClientKtKt.createRequest(dataSourceProvider.get().getAuthToken(), NetworkClientKtKt.createRequestConfig(c.httpRequestor), new DefaultDropboxNetworkConfig()), new valsavik.resources2.RequestParams());
    }

    /**
     * Four hops, through BaseInventory, Setup and DeviceEnrolled to Eligible; the persistor is the
     * eligible scope's single instance.
     */
    RealFolderPersistor folderPersistor() {
      return parent.parent.parent.parent.folderPersistorProvider.get();
    }

    /**
     * Not cached: each call makes a new repository over the shared-folder DAO.
     */
    RealPendingSharesRepo pendingSharesRepo() {
      return new RealPendingSharesRepo(c.passwordsDatabaseProvider.get().sharedFolderDao());
    }

    /**
     * Five hops reach the signed-in component, so every gate read in this scope uses its one
     * LoggedInFeatureGatesRepo.
     */
    LoggedInFeatureGatesRepo featureGates() {
      return parent.parent.parent.parent.parent.featureGatesProvider.get();
    }

    @Override
    public ViewHost viewHost() {
      return c.viewHostRouterProvider.get();
    }

    @Override
    public InventoryDataSourceLocal dataSource() {
      // The same single data source that every use case in this scope was built over.
      return dataSourceProvider.get();
    }

    @Override
    public AnalyticsReporter analyticsReporter() {
      return c.realAnalyticsReporterProvider.get();
    }

    @Override
    public SessionUploader clientMetricsReporter() {
      return c.sessionUploaderProvider.get();
    }

    @Override
    public InventoryItemViewStateMapper itemReducer() {
      // A new mapper on each call, sharing popular sites, the password generator, the gates and
      // the data source.
      return new InventoryItemViewStateMapper(popularSitesProvider.get(), passwordGeneratorProvider.get(), featureGates(), dataSourceProvider.get());
    }

    @Override
    public UpdateInventoryItemUseCase updateInventoryItemUseCase() {
      // Returns the shared instance, so edits from any screen go through the one sync engine.
      return updateInventoryItemUseCaseProvider.get();
    }

    @Override
    public AddEditItemDependencies addEditItemDependencies() {
      // Add/edit sets are new on each call but share the single item update and delete use cases.
      return new AddEditItemDependencies(dataSourceProvider.get(), featureGates(), popularSitesProvider.get(), passwordGeneratorProvider.get(), c.realAnalyticsReporterProvider.get(), deleteInventoryItemUseCaseProvider.get(), updateInventoryItemUseCaseProvider.get(), c.ioDispatcherProvider.get());
    }

    @Override
    public AddEditCardDependencies addEditCardDependencies() {
      return new AddEditCardDependencies(dataSourceProvider.get(), featureGates(), c.realAnalyticsReporterProvider.get(), deleteInventoryItemUseCaseProvider.get(), updateInventoryItemUseCaseProvider.get(), c.ioDispatcherProvider.get(), c.securePreferencesProvider.get());
    }

    @Override
    public AutofillDataSourceLocal autofillDataSource() {
      return autofillDataSourceProvider.get();
    }

    @Override
    public NoteDao autofillDao() {
      return c.passwordsDatabaseProvider.get().autofillDao();
    }

    @Override
    public FillAutofillFieldsBehavior fillAutofillFieldsBehavior() {
      // New on each call, over the shared autofill source and a DAO taken from the database.
      return new RealAutofillFieldsBehavior(c.applicationContext, c.viewHostRouterProvider.get(), autofillDataSourceProvider.get(), autofillDao(), c.ioDispatcherProvider.get());
    }

    @Override
    public DebugDependencies debugDependencies() {
      // The debug set gets both gate repositories, the root's migration use case, several DAOs and
      // the shared inventory update.
      return new DebugDependencies(c.realAnalyticsReporterProvider.get(), c.migrateToV220UseCaseProvider.get(), updateInventoryUseCaseProvider.get(), popularSitesProvider.get(), dataSourceProvider.get(), c.realLoggedOutFeatureGatesRepoProvider.get(), featureGates(),
          c.passwordsDatabaseProvider.get().sharedFolderDao(), c.passwordDaoProvider.get(), c.passwordsDatabaseProvider.get().pendingShareDao(), c.securePreferencesProvider.get());
    }

    @Override
    public LoggedOutFeatureGatesRepo noAuthFeatureGatesRepo() {
      // The root's logged-out repository, the same instance that featureGates() wraps inside the
      // signed-in gates.
      return c.realLoggedOutFeatureGatesRepoProvider.get();
    }

    @Override
    public LoggedInFeatureGatesRepo authFeatureGatesRepo() {
      // Same instance as loggedInFeatureGatesRepo.
      return featureGates();
    }

    @Override
    public LoggedInFeatureGatesRepo loggedInFeatureGatesRepo() {
      return featureGates();
    }

    @Override
    public AutoLockDataSourceLocal autoLockDataSource() {
      return c.realAutoLockDataSourceLocalProvider.get();
    }

    @Override
    public PopularSitesDataSourceLocal popularSitesRepo() {
      return popularSitesProvider.get();
    }

    @Override
    public CreateShareBehavior createShareBehavior() {
      // Each call builds a whole sharing pipeline. The create use case gets a device-id fetch over
      // this scope's sharing remote, plus initial-folder and add-item use cases. The behavior also
      // gets a new string provider, both dispatchers and the app-wide coroutine scope.
      return new CreateShareBehavior(dataSourceProvider.get(),
          new RealCreateShareUseCase(dataSourceProvider.get(), c.folderAccessorProvider.get(), new FetchDeviceHidUseCase(sharingDataSourceRemoteProvider.get(), c.securePreferencesProvider.get()), featureGates(),
              new CreateInitialSharedFolderUseCase(dataSourceProvider.get(), c.keysetRepoProvider.get(), folderPersistor(), c.cryptoServiceProvider.get(), sharingDataSourceRemoteProvider.get(), sharedFolderRepoProvider.get(), updateFolderWithKeysProvider.get()),
              new AddItemToSharedFolderUseCase(dataSourceProvider.get(), folderSyncEngineProvider.get(), c.folderAccessorProvider.get())),
          c.passwordDaoProvider.get(), resourceProvider(), c.securePreferencesProvider.get(), c.ioDispatcherProvider.get(), Dispatchers.getDefault(), c.appScopeProvider.get());
    }

    @Override
    public VerifyEmailDataSourceRemote verifyEmailDataSourceRemote() {
      // New on each call, separate from the eligible scope's verify-email remote.
      return new RealVerifyEmailDataSourceRemote(c.realNetworkClientProvider.get());
    }

    @Override
    public PendingShareBehavior pendingShareBehavior() {
      // Invitations go through a new pending-shares repository on each call, and the behavior gets
      // the app-wide coroutine scope.
      return new PendingShareBehavior(new RealSendSharingInvitationUseCase(dataSourceProvider.get(), sharingDataSourceRemoteProvider.get(), pendingSharesRepo()), c.appScopeProvider.get());
    }

    @Override
    public PasswordGenerator passwordGenerator() {
      return passwordGeneratorProvider.get();
    }

    @Override
    public StringProvider resourceProvider() {
      // New on each call over the application context.
      return new ContextStringProvider(c.applicationContext);
    }

    @Override
    public ShareMemberBehavior shareMemberBehavior() {
      // Shares the remove-member use case with the item list, and gets a new string provider.
      return new ShareMemberBehavior(dataSourceProvider.get(), resourceProvider(), removeShareMemberUseCaseProvider.get(), c.ioDispatcherProvider.get());
    }

    @Override
    public UpgradeToFreemiumPaintedDoorTrialUseCase upgradeToFreemiumTrial() {
      // Five hops reach the signed-in component; its eligibility use case is reused, the same
      // instance its coordinator holds.
      AccountAuthenticatedComponentImpl authenticated = parent.parent.parent.parent.parent;
      return new RealUpgradeToFreemiumPaintedDoorTrialUseCase(authenticated.dataSource(), c.realNetworkClientProvider.get(), authenticated.ensureEligibilityProvider.get());
    }
  }

  /**
   * Ineligible scope, one per call of the signed-in coordinator's ineligible factory; its data
   * source wraps the signed-in one.
   */
  private static final class IneligibleComponentImpl implements MergedIneligibleDependencies {
    private final Provider<IneligibleCoordinator> realIneligibleCoordinatorProvider;

    private IneligibleComponentImpl(MergedTopComponentImpl c, AccountAuthenticatedComponentImpl parent) {
      // The waitlist and different-account behaviors are built once, with the coordinator, on its
      // first get().
      this.realIneligibleCoordinatorProvider = DoubleCheck.provider(() -> new RealIneligibleCoordinator(c.viewHostRouterProvider.get(),
          new RealIneligibleAccountDataSourceLocal(parent.dataSource()), c.realEligibilityDataSourceLocalProvider.get(),
          new JoinWaitlistBehavior(c.viewHostRouterProvider.get(), c.realEligibilityDataSourceLocalProvider.get(), c.realAnalyticsReporterProvider.get()),
          new DifferentAccountBehavior(c.realEligibilityDataSourceLocalProvider.get(), c.realAnalyticsReporterProvider.get())));
    }

    @Override
    public IneligibleCoordinator coordinator() {
      return realIneligibleCoordinatorProvider.get();
    }
  }

  /**
   * Root graph and RootProvider in one object, since graph() returns itself. It holds the six
   * outside inputs and every root provider, and the nested components read these fields directly
   * through their c reference.
   */
  private static final class MergedTopComponentImpl implements MergedTopComponent, RootProvider {
    private final Context applicationContext;

    /**
     * Sign-in session handle, used only by the two logged-out use cases, ids 100 and 101.
     */
    private final SessionHandle dropboxAuth;

    private final AndroidFeaturesDataSourceLocal androidFeaturesDataSource;

    /**
     * Plain requestor, used by the network client, the notifications remote and the consent
     * request.
     */
    private final HttpRequestor httpRequestor;

    private final FirebaseDataSourceRemote firebaseDataSourceRemote;

    /**
     * Upload requestor, handed only to the network client.
     */
    private final InterceptingHttpRequestor uploadHttpRequestor;

    /**
     * Assigned late in initialize(), yet read by lambdas declared before it; they read it only
     * when first asked.
     */
    private Provider<RequestRunner> realNetworkClientProvider;

    private Provider<RefreshAccountUseCase> refreshAccountUseCaseProvider;

    private Provider<CryptoService> cryptoServiceProvider;

    private final SecurityModule securityModule;

    private final DatabaseModule databaseModule;

    /**
     * Self reference handed to SwitchingProvider and the nested components.
     */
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

    private Provider<MeasureMarker> measureMarkerProvider;

    private Provider<AutoLockDataSourceLocal> realAutoLockDataSourceLocalProvider;

    private Provider<VerifyEnrolledDeviceUseCase> verifyEnrolledDeviceUseCaseProvider;

    private Provider<MigrateToV220UseCase> migrateToV220UseCaseProvider;

    private Provider<RootCoordinator> rootCoordinatorProvider;

    private Provider<DiagnosticEventLogger> realAnalyticsLoggerProvider;

    private Provider<EligibilityDataSourceLocal> realEligibilityDataSourceLocalProvider;

    private Provider<NotificationsDataSourceLocal> realNotificationsDataSourceLocalProvider;

    private Provider<SentryWrapper> sentryWrapperProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<RealFileDataSourceLocal> fileDataSourceProvider;

    private Provider<RealFolderEncrypter> folderEncrypterProvider;

    private Provider<RealPersistedFolderAccessor> folderAccessorProvider;

    private Provider<RealFilesApi> filesApiProvider;

    private Provider<RealRemoteRevisionDataSourceLocal> remoteRevisionsProvider;

    private Provider<RealKeysetRepo> keysetRepoProvider;

    private Provider<SessionUploader> sessionUploaderProvider;

    private Provider<CoroutineScope> appScopeProvider;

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
      // Runs last, once inputs and modules are stored, since the factories created there read
      // securityModule, databaseModule and the context.
      initialize();
    }

    private void initialize() {
      // Fixed-instance provider: get() returns applicationContext without building anything.
      this.applicationContextProvider = InstanceFactory.create(applicationContext);
      // Primary and secondary preferences come from the same SecurityModule and context, each
      // built once.
      this.securePreferencesProvider = DoubleCheck.provider(SecurePreferencesFactory.create(securityModule, applicationContextProvider));
      this.secondarySecurePreferencesProvider = DoubleCheck.provider(SecondarySecurePreferencesFactory.create(securityModule, applicationContextProvider));
      // Dispatchers.IO as a fixed instance, so every io dispatcher taken from this provider is
      // that one object.
      this.ioDispatcherProvider = InstanceFactory.create(Dispatchers.getIO());
      // DoubleCheck over a SwitchingProvider. The first get() reaches SwitchingProvider.get() with
      // id 0, hits case 0 and returns a new RealAppInfoDataSourceLocal. The wrapper keeps that
      // object, so a second get() returns it without reaching the switch.
      this.realAppInfoDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<AppInfoDataSourceLocal>(mergedTopComponentImpl, 0));
      this.realDeviceInfoDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfoDataSourceLocal>(mergedTopComponentImpl, 1));
      this.viewHostRouterProvider = DoubleCheck.provider(new SwitchingProvider<ViewHost>(mergedTopComponentImpl, 2));
      // One database per graph; every DAO below comes from it.
      this.passwordsDatabaseProvider = DoubleCheck.provider(PasswordsDatabaseFactory.create(databaseModule, applicationContextProvider));
      // No DoubleCheck: each get() goes back to PasswordDaoFactory over the single database.
      this.passwordDaoProvider = PasswordDaoFactory.create(databaseModule, passwordsDatabaseProvider);
      this.realAccountProvider = DoubleCheck.provider(new SwitchingProvider<Dispatcher>(mergedTopComponentImpl, 3));
      // The cast fits the factory's provider type to this field's type.
      this.realFeatureGatesDataSourceLocalProvider = (Provider) DoubleCheck.provider(RealFeatureGatesDataSourceLocalFactory.create(realAppInfoDataSourceLocalProvider, securePreferencesProvider));
      // Id 4 builds the logged-out gates; it reads the no-auth gates through crashReporting(),
      // which also sets their request runner.
      this.realLoggedOutFeatureGatesRepoProvider = DoubleCheck.provider(new SwitchingProvider<LoggedOutFeatureGatesRepo>(mergedTopComponentImpl, 4));
      this.realExportCleanupObserverProvider = DoubleCheck.provider(new SwitchingProvider<ExportCleanupObserver>(mergedTopComponentImpl, 5));
      // These lambda providers read other providers on first get(), not here. folderEncrypter and
      // keysetRepo read cryptoServiceProvider, and filesApi reads realNetworkClientProvider; both
      // are assigned further down. This works only because nothing asks for them before
      // initialize() finishes.
      this.moshiProvider = DoubleCheck.provider(() -> new ServiceModule().getMoshi());
      this.fileDataSourceProvider = DoubleCheck.provider(() -> new RealFileDataSourceLocal(applicationContext));
      this.folderEncrypterProvider = DoubleCheck.provider(() -> new RealFolderEncrypter(new AndroidBase64Codec(), moshiProvider.get(), cryptoServiceProvider.get()));
      // Shared by the eligible folder persistor, the vault data sources and the sync engine.
      this.folderAccessorProvider = DoubleCheck.provider(() -> new RealPersistedFolderAccessor(fileDataSourceProvider.get(), folderEncrypterProvider.get()));
      this.filesApiProvider = DoubleCheck.provider(() -> new RealFilesApi(realNetworkClientProvider.get()));
      this.remoteRevisionsProvider = DoubleCheck.provider(() -> new RealRemoteRevisionDataSourceLocal(securePreferencesProvider.get()));
      // One app-wide coroutine scope, used by the measure marker and the sharing behaviors.
      this.appScopeProvider = DoubleCheck.provider(AppCoroutineScopeImpl::new);
      this.sessionUploaderProvider = DoubleCheck.provider(() -> new MetricsCollector(new RealClientMetricsDataSourceRemote(realAppInfoDataSourceLocalProvider.get(), realNetworkClientProvider.get(), realDeviceInfoDataSourceLocalProvider.get())));
      // The keyset repo gets its own KeysetEncrypter over a crypto file store; both use the single
      // crypto service.
      this.keysetRepoProvider = DoubleCheck.provider(() -> new RealKeysetRepo(new KeysetEncrypter(new CryptoFileStore(moshiProvider.get(), cryptoServiceProvider.get()), cryptoServiceProvider.get()), realAppInfoDataSourceLocalProvider.get(), fileDataSourceProvider.get(), filesApiProvider.get(), remoteRevisionsProvider.get(), sessionUploaderProvider.get()));
      // Calls verifyKeysetFileUseCase() and verifyFolderFileUseCase() once, on first get().
      this.verifyEnrolledDeviceUseCaseProvider = DoubleCheck.provider(() -> new RealVerifyEnrolledDeviceUseCase(verifyKeysetFileUseCase(), verifyFolderFileUseCase()));
      // Ids 11 to 15 are the network client, account refresh, crypto service, account reset and
      // token revocation.
      this.realNetworkClientProvider = DoubleCheck.provider(new SwitchingProvider<RequestRunner>(mergedTopComponentImpl, 11));
      this.refreshAccountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RefreshAccountUseCase>(mergedTopComponentImpl, 12));
      this.cryptoServiceProvider = DoubleCheck.provider(new SwitchingProvider<CryptoService>(mergedTopComponentImpl, 13));
      this.resetAccountDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ResetAccountDataSource>(mergedTopComponentImpl, 14));
      this.authTokenRevokerProvider = DoubleCheck.provider(new SwitchingProvider<AuthTokenRevoker>(mergedTopComponentImpl, 15));
      // Each create() makes a new logged-out component; a null callback throws
      // NullPointerException.
      this.loggedOutFactoryProvider = InstanceFactory.create(new MergedLoggedOutDependencies.Factory() {
        @Override
        public LoggedOutDependencies create(AuthenticationCallback callback) {
          Preconditions.checkNotNull(callback);
          return new LoggedOutComponentImpl(mergedTopComponentImpl, callback);
        }
      });
      // Each create() makes a new signed-in component with its own once-per-component providers; a
      // null accountId throws NullPointerException.
      this.accountAuthenticatedFactoryProvider = InstanceFactory.create(new AccountAuthenticatedDependencies.Factory() {
        @Override
        public AccountAuthenticatedDependencies create(String accountId) {
          Preconditions.checkNotNull(accountId);
          return new AccountAuthenticatedComponentImpl(mergedTopComponentImpl);
        }
      });
      // Id 6: one analytics reporter per graph, shared by most behaviors and scopes.
      this.realAnalyticsReporterProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsReporter>(mergedTopComponentImpl, 6));
      this.analyticsLoggerProvider = DoubleCheck.provider(() -> new RemoteAnalyticsLogger(new RealAnalyticsRemoteDataSource(realDeviceInfoDataSourceLocalProvider.get(), realAppInfoDataSourceLocalProvider.get(), realNetworkClientProvider.get())));
      // The marker takes an AppCoroutineScope, so the provided CoroutineScope, an
      // AppCoroutineScopeImpl, is cast.
      this.measureMarkerProvider = DoubleCheck.provider(() -> UdclBindingsKt.udclMarker(applicationContext, (AppCoroutineScope) appScopeProvider.get()));
      this.udclLoggerProvider = DoubleCheck.provider(() -> new UdclPredefinedEventLogger(measureMarkerProvider.get()));
      this.realAutoLockDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<AutoLockDataSourceLocal>(mergedTopComponentImpl, 7));
      // No DoubleCheck here. Every provider passed in is assigned above, because the factory takes
      // the fields as they are now.
      this.migrateToV220UseCaseProvider = (Provider) MigrateToV220UseCaseFactory.create(realAutoLockDataSourceLocalProvider, realAccountProvider, verifyEnrolledDeviceUseCaseProvider, securePreferencesProvider, secondarySecurePreferencesProvider);
      // Every provider handed to this factory must be assigned before this line, because it takes
      // the current field values; moved up, it would get null providers. DoubleCheck gives one
      // root coordinator per graph.
      this.rootCoordinatorProvider = DoubleCheck.provider(RootCoordinator_Factory.create(viewHostRouterProvider, realDeviceInfoDataSourceLocalProvider, realLoggedOutFeatureGatesRepoProvider, realAccountProvider, realExportCleanupObserverProvider, resetAccountDataSourceProvider, authTokenRevokerProvider, loggedOutFactoryProvider, accountAuthenticatedFactoryProvider, realAnalyticsReporterProvider, analyticsLoggerProvider, udclLoggerProvider, realAutoLockDataSourceLocalProvider, migrateToV220UseCaseProvider, securePreferencesProvider, ioDispatcherProvider));
      // Ids 8, 9 and 10 are the telemetry logger, the eligibility store and the notifications
      // store.
      this.realAnalyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<DiagnosticEventLogger>(mergedTopComponentImpl, 8));
      this.realEligibilityDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<EligibilityDataSourceLocal>(mergedTopComponentImpl, 9));
      this.realNotificationsDataSourceLocalProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsDataSourceLocal>(mergedTopComponentImpl, 10));
      // Built once; getSessionProvider() hands it out lazily.
      this.sentryWrapperProvider = (Provider) DoubleCheck.provider(SentryWrapperFactory.create(applicationContextProvider));
    }

    /**
     * New on each call, over both preference stores and the keyset repo.
     */
    VerifyKeysetFileUseCase verifyKeysetFileUseCase() {
      return new VerifyKeysetFileUseCase(securePreferencesProvider.get(), secondarySecurePreferencesProvider.get(), keysetRepoProvider.get());
    }

    VerifyFolderFileUseCase verifyFolderFileUseCase() {
      return new VerifyFolderFileUseCase(folderAccessorProvider.get());
    }

    @Override
    public RootProvider graph() {
      // The root graph serves as its own RootProvider.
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
    public MeasureMarker getMeasureMarker() {
      return measureMarkerProvider.get();
    }

    @Override
    public DeviceInfoDataSourceLocal getDeviceInfoDataSource() {
      return realDeviceInfoDataSourceLocalProvider.get();
    }

    @Override
    public SubscribeToNotificationsUseCase getSubscribeToNotificationsUseCase() {
      // New on each call; the notifications remote uses the plain requestor and the io dispatcher,
      // and Firebase comes from the outside input.
      return new RealSubscribeToNotificationsUseCase(realNotificationsDataSourceLocalProvider.get(), new RealNotificationsDataSource(httpRequestor, ioDispatcherProvider.get()), firebaseDataSourceRemote, realNetworkClientProvider.get());
    }

    @Override
    public Lazy<SentryWrapper> getSessionProvider() {
      // Each call wraps the same DoubleCheck provider, so every Lazy returned yields one shared
      // SentryWrapper.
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
    public CrashReporterManager getCrashReporterManager() {
      // Goes through crashReporting(), so reading the crash reporter also sets the bindings'
      // request runner.
      return crashReporting().getCrashReporter();
    }

    /** The crash reporter and the no-auth gates, bound by the application before this graph; the gates fetch through its runner. */
    CrashReportingBindings crashReporting() {
      // Looked up from the application context on every call; nothing here caches the bindings.
      CrashReportingBindings bindings = BindingLookupKt.findBinding(applicationContext, CrashReportingBindings.class, null, false);
      // Set on every call with the same provider. The no-auth fetcher reads it only while
      // fetching, so some crashReporting() call must come before the first fetch.
      bindings.requestRunner = realNetworkClientProvider;
      return bindings;
    }

    @Override
    public Dispatcher getAccountProvider() {
      return realAccountProvider.get();
    }

    @Override
    public ExportFileCreator getExportFileCreator() {
      // A new creator and writer on each call, both on Dispatchers.IO, writing to FileModule's
      // export directory.
      return new RealExportFileCreator(new RealExportFileWriter(new FileModule().getExportDirectory(applicationContext), Dispatchers.getIO()), Dispatchers.getIO());
    }
  }

  /**
   * Builds root bindings by integer id. Callers wrap it in DoubleCheck where one instance is
   * wanted, and the root reference lets each case read other providers.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final MergedTopComponentImpl mergedTopComponentImpl;

    /**
     * Chooses the case in get(); an id with no case throws.
     */
    private final int id;

    SwitchingProvider(MergedTopComponentImpl mergedTopComponentImpl, int id) {
      this.mergedTopComponentImpl = mergedTopComponentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      MergedTopComponentImpl c = mergedTopComponentImpl;
      // Cases read the root's other providers when get() runs, so what matters is that those
      // fields are assigned by then.
      switch (id) {
        case 0: return (T) new RealAppInfoDataSourceLocal();
        // Device info reads app info through its DoubleCheck wrapper, so both share one app-info
        // instance.
        case 1: return (T) new RealDeviceInfoDataSourceLocal(c.applicationContext, c.realAppInfoDataSourceLocalProvider.get(), c.securePreferencesProvider.get());
        case 2: return (T) new ViewHostRouter(c.realAppInfoDataSourceLocalProvider.get());
        case 3: return (T) new RealAccountProvider(c.passwordDaoProvider.get(), c.securePreferencesProvider.get(), c.ioDispatcherProvider.get());
        // crashReporting() sets the bindings' request runner before the no-auth gates are read.
        case 4: return (T) new RealLoggedOutFeatureGatesRepo(c.realFeatureGatesDataSourceLocalProvider.get(), c.crashReporting().getNoAuthGates(), c.androidFeaturesDataSource, c.ioDispatcherProvider.get());
        case 5: return (T) new RealExportCleanupObserver(c.applicationContext);
        case 6: return (T) new RealAnalyticsReporter(c.realAppInfoDataSourceLocalProvider.get(), c.securePreferencesProvider.get(), c.ioDispatcherProvider.get());
        case 7: return (T) new RealAutoLockDataSourceLocal(BiometricManager.from(c.applicationContext), c.securePreferencesProvider.get());
        case 8: return (T) new RealAnalyticsLogger(c.realDeviceInfoDataSourceLocalProvider.get(), c.realAppInfoDataSourceLocalProvider.get(), new RealDevAnalyticsDataSourceRemote(c.realNetworkClientProvider.get()));
        // The eligibility store combines both preference stores with the single enrolled-device
        // check.
        case 9: return (T) new RealEligibilityDataSourceLocal(c.securePreferencesProvider.get(), c.secondarySecurePreferencesProvider.get(), c.verifyEnrolledDeviceUseCaseProvider.get());
        case 10: return (T) new RealNotificationsDataSourceLocal(c.moshiProvider.get());
        case 11: return (T) new RealNetworkClient(c.httpRequestor, c.uploadHttpRequestor, c.androidFeaturesDataSource, new DefaultDropboxNetworkConfig(), c.ioDispatcherProvider.get());
        // The account refresh gets its own migration use case and AccountPersistor, over the same
        // DAO provider, primary preferences and io dispatcher.
        case 12: return (T) new RealRefreshAccountUseCase(c.applicationContext, new RealMigrateToAccountEntityUseCase(c.passwordDaoProvider.get(), c.securePreferencesProvider.get(), c.ioDispatcherProvider.get()), new AccountPersistor(c.passwordDaoProvider.get(), c.realNetworkClientProvider.get(), c.ioDispatcherProvider.get()), c.securePreferencesProvider.get(), c.realNetworkClientProvider.get(), c.ioDispatcherProvider.get(), c.crashReporting().getCrashReporter());
        // The native library is loaded in PREFER_BUNDLED mode, unlike the password generator's
        // default-loaded SodiumJava.
        case 13: return (T) new SodiumCryptoService(new SodiumWrapper(new SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)));
        case 14: return (T) new ResetAccountDataSourceRemote(c.realNetworkClientProvider.get());
        case 15: return (T) new RevokeTokenDataSourceRemote(c.realNetworkClientProvider.get());
        // Ids 100 and 101 serve the logged-out component, which does not wrap them in DoubleCheck,
        // so each get() builds a new use case.
        case 100: return (T) new RequestAuthenticationUseCase(c.dropboxAuth, c.realAnalyticsReporterProvider.get());
        case 101: return (T) new VerifyAuthenticationUseCase(c.dropboxAuth, c.refreshAccountUseCaseProvider.get(), c.realAnalyticsReporterProvider.get(), c.realAnalyticsLoggerProvider.get(), c.securePreferencesProvider.get());
        // An id with no case fails at its first get() with an AssertionError naming the id.
        default: throw new AssertionError(id);
      }
    }
  }
}
