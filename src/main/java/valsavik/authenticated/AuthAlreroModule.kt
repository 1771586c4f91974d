package valsavik.authenticated

import android.content.Context
import valsavik.crashreporting.CrashReporterManager
import valsavik.deviceinfo.EnvInfo
import valsavik.featuregate.FeatureGateHolder
import valsavik.featuregate.createFeatureGateComponent
import valsavik.gating.ExposureLogger
import valsavik.gating.FeatureGate
import valsavik.gating.RequestParams
import com.dropbox.core.http.HttpRequestor
import valsavik.network2.DropboxNetworkConfig
import valsavik.network2.createRequestConfig
import valsavik.network2.createRequest
import valsavik.alrero.ApiV1AssignmentsFetcher
import valsavik.time.SystemTimeSource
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
    // The token is read once here. A token that changes later is not seen by this component's
    // request.
    val authToken = dataSource.getAuthToken()
    val requestConfig = createRequestConfig(httpRequestor)
    val request = authToken.createRequest(requestConfig, dropboxSDKNetworkConfig)

    // checkNotNull throws IllegalStateException if the current account has no id, so this must
    // only be called after an account is signed in.
    return createFeatureGateComponent(
      accountId = checkNotNull(dataSource.currentAccount.id),
      storageDirectory = File(context.filesDir, "auth_alrero"),
      assignmentsFetcher = ApiV1AssignmentsFetcher(
        request,
        envInfo,
        deviceId,
        dataSource.isInternal,
        dataSource.isBeta,
      ),
      exposureLogger = featureGatingExposureLogger,
      systemTimeSource = systemTimeSource,
      requestParams = RequestParams(),
      crashReporterManager = crashReporterManager,
      scheduler = Schedulers.single(),
    )
  }

  /**
   * Despite the name, this returns the component's FeatureGate, not the exposure logger.
   */
  fun getExposureLogger(component: FeatureGateHolder): FeatureGate {
    return component.featureGate
  }
}
