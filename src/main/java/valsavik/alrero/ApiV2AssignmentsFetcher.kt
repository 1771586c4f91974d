/*
 * Fetches feature assignments through an app-level Dropbox client and AssignmentsClientV2, with
 * the same device description as the user-client fetcher. Model, system version and locale come
 * from envInfo, and the alpha and beta flags come from the build flags. The base class handles the
 * scheduling and the mapping.
 */
package valsavik.alrero

import com.dropbox.core.BadResponseException
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.RetryException
import com.dropbox.core.v2.stormcrowservicer.GetAssignmentsErrorException
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dropbox.core.v2.DbxAppClientV2 as AppClient
import app.alrero.AssignmentsClientV2
import valsavik.deviceinfo.EnvInfo
import app.alrero.AssignmentList
import app.alrero.DeviceInfo
import app.alrero.V2PlatformParams as Platform
import io.reactivex.rxjava3.core.Scheduler

/**
 * The default IO scheduler keeps the request off the thread that subscribes.
 */
class ApiV2AssignmentsFetcher(
    private val apiV2: AppClient,
    private val envInfo: EnvInfo,
    private val deviceId: String,
    private val isInternalBuild: Boolean,
    private val isBetaBuild: Boolean,
    subscribeOn: Scheduler = Schedulers.io()
) : AlreroAssignmentsFetcher(subscribeOn) {
    @Throws(
        BadResponseException::class,
        InvalidAccessTokenException::class,
        NetworkIOException::class,
        RetryException::class,
        GetAssignmentsErrorException::class
    )
    override fun fetchAssignments(): AssignmentList {
        // Rebuilt on every fetch, so envInfo values are read at request time.
        val platform = Platform.ofMobile(
            DeviceInfo.builder()
                .setDeviceId(deviceId)
                .setSysModel(envInfo.sysModel)
                .setLastSysVersion(envInfo.sysVersion)
                .setLocale(envInfo.locale)
                .setAlpha(isInternalBuild)
                .setBeta(isBetaBuild)
                .build()
        )
        // A new AssignmentsClientV2 wraps the app client's raw transport on each call.
        return AssignmentsClientV2(apiV2.rawClient).newRequestBuilder().withOptions(platform).execute()
    }
}
