/*
 * Builds the feature gate component for the signed-in account and exposes its FeatureGate.
 * createAuthComponent turns the stored auth token into an authenticated request and gives it to an
 * ApiV1AssignmentsFetcher, together with environment, device and internal/beta flags. It then
 * passes that fetcher, along with the logging, time and crash-reporting collaborators, to
 * createFeatureGateComponent. getFeatureGate only reads the holder that createAuthComponent
 * returns.
 */
package valsavik.authenticated

import android.content.Context
import valsavik.crashreporting.CrashReporterManager
import valsavik.deviceinfo.EnvInfo
import valsavik.featuregate.FeatureGateHolder
import valsavik.featuregate.createAuthComponent as createFeatureGateComponent
import valsavik.featuregate2.ExposureLogger
import valsavik.featuregate2.FeatureGateLookup as FeatureGate
import valsavik.featuregate2.IgnoreCaseVariantComparator as RequestParams
import com.dropbox.core.http.HttpRequestor
import valsavik.network2.DropboxNetworkConfig
import valsavik.network2.createRequestConfig
import valsavik.network2.createRequest
import valsavik.alrero.ApiV1AssignmentsFetcher
import app.device.Clock as SystemTimeSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import java.io.File

class AuthAlreroModule {

  fun createAuthComponent(
    context: Context,
    dataSource: AuthenticatedDataSourceLocal,
    httpRequestor: HttpRequestor,
    dropboxSDKNetworkConfig: DropboxNetworkConfig,
    envInfo: EnvInfo,
    deviceId: String,
    featureGatingExposureLogger: ExposureLogger,
    systemTimeSource: SystemTimeSource,
    crashReporterManager: CrashReporterManager
  ): FeatureGateHolder {
    // The token is read once here, so the request carries whatever token was stored when the
    // component was built.
    val authToken = dataSource.authToken
    val requestConfig = createRequestConfig(httpRequestor)
    val request = authToken.createRequest(requestConfig, dropboxSDKNetworkConfig)

    return createFeatureGateComponent(
      userId = checkNotNull(dataSource.currentAccount.accountId),
      file = File(context.filesDir, "auth_alrero"),
      featureGatingWebService = ApiV1AssignmentsFetcher(
        request,
        envInfo,
        deviceId,
        dataSource.isInternal,
        dataSource.isBeta,
      ),
      featureGatingExposureLogger = featureGatingExposureLogger,
      systemTimeSource = systemTimeSource,
      variantComparator = RequestParams(),
      crashReporterManager = crashReporterManager,
      singleThreadScheduler = Schedulers.single(),
    )
  }

  /**
   * Returns the component's FeatureGate.
   */
  fun getFeatureGate(component: FeatureGateHolder): FeatureGate {
    return component.featureGate
  }
}
