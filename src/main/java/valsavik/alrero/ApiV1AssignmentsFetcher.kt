/*
 * Fetches feature assignments through a user-authenticated Dropbox client. It sends a mobile
 * platform description built from the device id, the current environment info and the build flags,
 * and hands the result to the base class for mapping and scheduling. It differs from the
 * app-client fetcher only in the client type and the assignments client it wraps.
 */
package valsavik.alrero

import com.dropbox.core.BadResponseException
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.RetryException
import com.dropbox.core.v2.stormcrowservicer.GetAssignmentsErrorException
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dropbox.core.v2.DbxClientV2 as UserAppClient
import app.alrero.AssignmentsClient
import valsavik.deviceinfo.EnvInfo
import app.alrero.AssignmentList
import app.alrero.DeviceInfo
import app.alrero.V2PlatformParams as Platform
import io.reactivex.rxjava3.core.Scheduler

/**
 * The default IO scheduler keeps the request off the thread that subscribes.
 */
class ApiV1AssignmentsFetcher(
    private val apiV2: UserAppClient,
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
        // Device info is rebuilt on every fetch, so envInfo is read at request time, not at
        // construction. isInternalBuild is sent as the alpha flag and isBetaBuild as the beta
        // flag.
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
        // A new AssignmentsClient is made over the client's raw transport on each call, and the
        // response list is returned as is.
        return AssignmentsClient(apiV2.rawClient).newRequestBuilder().withOptions(platform).execute()
    }
}
