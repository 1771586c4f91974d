/*
 * Creates RealAccountAuthenticatedCoordinator objects on demand for a Dagger graph, keeping one
 * javax.inject Provider for each of the coordinator's sixteen constructor arguments. create() and
 * the constructor only capture those providers. get() resolves them left to right and passes the
 * results to newInstance(), which invokes the coordinator constructor. Callers that already hold
 * the dependencies can use newInstance() directly. The factory keeps no cache, so repeated get()
 * calls build separate coordinators unless the graph scopes the binding.
 */
package io.valt.valtandroid.scoping.authenticated;

import valsavik.keyset.SecurePreferences;
import valsavik.analytics.SessionUploader;
import valsavik.di.ViewHost;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.FetchDeviceHidUseCase;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal;
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo;
import io.valt.valtandroid.notifications.SubscribeToNotificationsUseCase;
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase;
import io.valt.valtandroid.scoping.authenticated.eligible.EligibleDependencies;
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleDependencies;

/**
 * Because Dagger's Factory is a Provider<RealAccountAuthenticatedCoordinator>, the graph can hand
 * this object to anything that needs the coordinator lazily.
 */
public final class RealAccountAuthenticatedCoordinator_Factory implements Factory<RealAccountAuthenticatedCoordinator> {
  /**
   * All sixteen provider fields are final and assigned only in the constructor; none of them is
   * read until get() runs.
   */
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<AuthenticatedDataSourceLocal> dataSourceProvider;

  /**
   * The field name differs from its type: it supplies a SessionUploader, which is forwarded as the
   * coordinator's third argument.
   */
  private final Provider<SessionUploader> clientMetricsReporterProvider;

  private final Provider<SubscribeToNotificationsUseCase> subscribeToNotificationsProvider;

  private final Provider<ReportAppInfoUseCase> reportAppInfoProvider;

  private final Provider<FetchDeviceHidUseCase> fetchDeviceHidProvider;

  /**
   * Both EligibleDependencies.Factory and IneligibleDependencies.Factory are handed to the
   * coordinator together; this class does not choose between them.
   */
  private final Provider<EligibleDependencies.Factory> eligibleFactoryProvider;

  private final Provider<IneligibleDependencies.Factory> ineligibleFactoryProvider;

  private final Provider<EnsureEligibilityUseCase> ensureEligibilityProvider;

  private final Provider<RefreshAccountUseCase> refreshAccountProvider;

  private final Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider;

  private final Provider<VerifyEnrolledDeviceUseCase> verifyEnrolledDeviceProvider;

  private final Provider<LoggedInFeatureGatesRepo> loggedInFeatureGatesRepoProvider;

  /**
   * This field and the next share the type Provider<SecurePreferences>, so only their position
   * tells them apart. Swapping them in the constructor, get() or newInstance() would still
   * compile, but the coordinator would receive the wrong preferences in each slot.
   */
  private final Provider<SecurePreferences> normalPreferencesProvider;

  private final Provider<SecurePreferences> encryptedPreferencesProvider;

  /**
   * Passed through unchanged as the final constructor
   * argument.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public RealAccountAuthenticatedCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<AuthenticatedDataSourceLocal> dataSourceProvider,
      Provider<SessionUploader> clientMetricsReporterProvider,
      Provider<SubscribeToNotificationsUseCase> subscribeToNotificationsProvider,
      Provider<ReportAppInfoUseCase> reportAppInfoProvider,
      Provider<FetchDeviceHidUseCase> fetchDeviceHidProvider,
      Provider<EligibleDependencies.Factory> eligibleFactoryProvider,
      Provider<IneligibleDependencies.Factory> ineligibleFactoryProvider,
      Provider<EnsureEligibilityUseCase> ensureEligibilityProvider,
      Provider<RefreshAccountUseCase> refreshAccountProvider,
      Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider,
      Provider<VerifyEnrolledDeviceUseCase> verifyEnrolledDeviceProvider,
      Provider<LoggedInFeatureGatesRepo> loggedInFeatureGatesRepoProvider,
      Provider<SecurePreferences> normalPreferencesProvider,
      Provider<SecurePreferences> encryptedPreferencesProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // These are plain assignments: no provider is called and none is null-checked, so a null
    // provider fails later, with a NullPointerException, when get() dereferences it.
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.clientMetricsReporterProvider = clientMetricsReporterProvider;
    this.subscribeToNotificationsProvider = subscribeToNotificationsProvider;
    this.reportAppInfoProvider = reportAppInfoProvider;
    this.fetchDeviceHidProvider = fetchDeviceHidProvider;
    this.eligibleFactoryProvider = eligibleFactoryProvider;
    this.ineligibleFactoryProvider = ineligibleFactoryProvider;
    this.ensureEligibilityProvider = ensureEligibilityProvider;
    this.refreshAccountProvider = refreshAccountProvider;
    this.eligibilityDataSourceLocalProvider = eligibilityDataSourceLocalProvider;
    this.verifyEnrolledDeviceProvider = verifyEnrolledDeviceProvider;
    this.loggedInFeatureGatesRepoProvider = loggedInFeatureGatesRepoProvider;
    this.normalPreferencesProvider = normalPreferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public RealAccountAuthenticatedCoordinator get() {
    // Each provider is asked for a value once per call, in parameter order. For example, if
    // fetchDeviceHidProvider (the sixth) throws, the five earlier providers have already run, the
    // exception escapes get(), and no coordinator is returned. Returned values, null included, are
    // not checked here.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), clientMetricsReporterProvider.get(), subscribeToNotificationsProvider.get(), reportAppInfoProvider.get(), fetchDeviceHidProvider.get(), eligibleFactoryProvider.get(), ineligibleFactoryProvider.get(), ensureEligibilityProvider.get(), refreshAccountProvider.get(), eligibilityDataSourceLocalProvider.get(), verifyEnrolledDeviceProvider.get(), loggedInFeatureGatesRepoProvider.get(), normalPreferencesProvider.get(), encryptedPreferencesProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * This static method is a shortcut for the constructor, with the same parameter list and order.
   */
  public static RealAccountAuthenticatedCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<AuthenticatedDataSourceLocal> dataSourceProvider,
      Provider<SessionUploader> clientMetricsReporterProvider,
      Provider<SubscribeToNotificationsUseCase> subscribeToNotificationsProvider,
      Provider<ReportAppInfoUseCase> reportAppInfoProvider,
      Provider<FetchDeviceHidUseCase> fetchDeviceHidProvider,
      Provider<EligibleDependencies.Factory> eligibleFactoryProvider,
      Provider<IneligibleDependencies.Factory> ineligibleFactoryProvider,
      Provider<EnsureEligibilityUseCase> ensureEligibilityProvider,
      Provider<RefreshAccountUseCase> refreshAccountProvider,
      Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider,
      Provider<VerifyEnrolledDeviceUseCase> verifyEnrolledDeviceProvider,
      Provider<LoggedInFeatureGatesRepo> loggedInFeatureGatesRepoProvider,
      Provider<SecurePreferences> normalPreferencesProvider,
      Provider<SecurePreferences> encryptedPreferencesProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RealAccountAuthenticatedCoordinator_Factory(viewHostProvider, dataSourceProvider, clientMetricsReporterProvider, subscribeToNotificationsProvider, reportAppInfoProvider, fetchDeviceHidProvider, eligibleFactoryProvider, ineligibleFactoryProvider, ensureEligibilityProvider, refreshAccountProvider, eligibilityDataSourceLocalProvider, verifyEnrolledDeviceProvider, loggedInFeatureGatesRepoProvider, normalPreferencesProvider, encryptedPreferencesProvider, defaultDispatcherProvider);
  }

  /**
   * Maps its arguments one to one, in order, onto the RealAccountAuthenticatedCoordinator
   * constructor and returns a new object on each call. normalPreferences comes before
   * encryptedPreferences, matching the provider order in get().
   */
  public static RealAccountAuthenticatedCoordinator newInstance(ViewHost viewHost,
      AuthenticatedDataSourceLocal dataSource, SessionUploader clientMetricsReporter,
      SubscribeToNotificationsUseCase subscribeToNotificationsUseCase,
      ReportAppInfoUseCase reportAppInfoUseCase, FetchDeviceHidUseCase fetchDeviceHidUseCase,
      EligibleDependencies.Factory eligibleFactory,
      IneligibleDependencies.Factory ineligibleFactory,
      EnsureEligibilityUseCase ensureEligibilityUseCase,
      RefreshAccountUseCase refreshAccountUseCase,
      EligibilityDataSourceLocal eligibilityDataSourceLocal,
      VerifyEnrolledDeviceUseCase verifyEnrolledDeviceUseCase,
      LoggedInFeatureGatesRepo loggedInFeatureGatesRepo, SecurePreferences normalPreferences,
      SecurePreferences encryptedPreferences, CoroutineDispatcher defaultDispatcher) {
    return new RealAccountAuthenticatedCoordinator(viewHost, dataSource, clientMetricsReporter, subscribeToNotificationsUseCase, reportAppInfoUseCase, fetchDeviceHidUseCase, eligibleFactory, ineligibleFactory, ensureEligibilityUseCase, refreshAccountUseCase, eligibilityDataSourceLocal, verifyEnrolledDeviceUseCase, loggedInFeatureGatesRepo, normalPreferences, encryptedPreferences, defaultDispatcher);
  }
}
