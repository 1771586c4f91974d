/*
 * Wires the no-auth feature gate component from several parts: a file cache, an assignments
 * fetcher on a new API client, the exposure logger, the clock, a case-insensitive variant
 * comparator, the crash reporter and a single-thread scheduler. account then exposes the holder's
 * interactor, so both calls must use the same holder.
 */
package app.di

import android.content.Context
import app.device.Clock
import com.dropbox.core.http.HttpRequestor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import java.io.File
import valsavik.alrero.ApiV2AssignmentsFetcher
import valsavik.crashreporting.CrashReporterManager
import valsavik.deviceinfo.EnvInfo
import valsavik.featuregate.NoAuthFeatureGateHolder
import valsavik.featuregate.createNoAuthComponent
import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import valsavik.featuregate2.ExposureLogger
import valsavik.featuregate2.IgnoreCaseVariantComparator
import valsavik.network2.DropboxNetworkConfig
import valsavik.network2.createClient

/**
 * The feature gates read without a signed-in user: fetched with the app client, cached in files/noauth_alrero.
 */
class ServicesModule {
    /**
     * Each call builds a new client and fetcher. The internal and beta flags are read from
     * deviceInfo once, when the fetcher is built.
     */
    fun repository(
        context: Context,
        deviceInfo: DeviceInfoDataSourceLocal,
        httpRequestor: HttpRequestor,
        networkConfig: DropboxNetworkConfig,
        envInfo: EnvInfo,
        deviceId: String,
        systemTimeSource: Clock,
        exposureLogger: ExposureLogger,
        crashReporterManager: CrashReporterManager,
    ): NoAuthFeatureGateHolder = createNoAuthComponent(
        File(context.filesDir, "noauth_alrero"),
        ApiV2AssignmentsFetcher(createClient(httpRequestor, networkConfig), envInfo, deviceId, deviceInfo.isInternal, deviceInfo.isBeta),
        exposureLogger,
        systemTimeSource,
        IgnoreCaseVariantComparator(),
        crashReporterManager,
        Schedulers.single(),
    )

    /**
     * Returns the holder's existing interactor rather than making one.
     */
    fun account(holder: NoAuthFeatureGateHolder): NoAuthFeatureGatingInteractor = holder.featureGate
}
