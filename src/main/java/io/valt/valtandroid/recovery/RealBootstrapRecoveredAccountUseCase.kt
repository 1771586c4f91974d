/*
 * Bootstraps a recovered account on the device in a fixed order. The keyset is rebuilt from remote
 * and verified, and then the main folder named by that keyset is checked and verified. Only after
 * that are the keyset identifier and user key stored, the transfer acknowledged, the coordinator
 * notified and success logged. bootstrapKeyset hands its verified KeysetData to bootstrapFolders,
 * which needs that data's main folder identifier. Any throwable from these steps, including the
 * requireNotNull and error checks, stops every later step and becomes Result.Failure in invoke's
 * catch.
 */
package io.valt.valtandroid.recovery

import valsavik.analytics.ActionSurface as AnalyticsFlow
import valsavik.analytics.EventAction as AnalyticsOutcome
import valsavik.analytics.AnalyticsReporter
import valsavik.enrolldevice.EnrollDeviceDataSourceRemote
import valsavik.folder.FolderDataSource
import valsavik.folder.FolderLocation
import valsavik.keyset.KeysetData
import valsavik.keyset.SecurePreferences
import valsavik.network2.Result
import valsavik.logging.Logger
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import io.valt.valtandroid.keyset.KeysetRepo
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryCoordinator
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.recoveryDependencies
import java.util.UUID

/**
 * Restores a recovered account on this device: rebuilds the keyset and main folder from remote,
 * verifies both, then persists the identifiers and acknowledges the key transfer.
 */
public class RealBootstrapRecoveredAccountUseCase(
    private val verifyKeysetFile: VerifyKeysetFileUseCase,
    private val verifyFolderFile: VerifyFolderFileUseCase,
    private val keysetRepo: KeysetRepo,
    private val folderPersistor: FolderDataSource,
    private val enrollDeviceDataSourceRemote: EnrollDeviceDataSourceRemote,
    private val analyticsReporter: AnalyticsReporter,
    private val normalPreferences: SecurePreferences,
    private val encryptedPreferences: SecurePreferences,
) : BootstrapRecoveredAccountUseCase {
    /**
     * Returns Result.Success(true) when every step completes; no path returns Success(false).
     */
    override suspend fun invoke(dataSource: RecoveryDataSourceLocal, userKey: ByteArray): Result<Boolean> {
        return try {
            Logger.info("Bootstrapping a recovered account")

            val keysetData = bootstrapKeyset(
                dataSource = dataSource,
                userKey = userKey,
                keysetIdentifier = dataSource.keysetIdentifier,
            )

            Logger.info("Successfully bootstrapped the keyset")

            bootstrapFolders(
                dataSource = dataSource,
                keysetData = keysetData,
            )

            Logger.info("Successfully bootstrapped the folder")

            // Both writes run only after keyset and folder verification succeed, so a bootstrap
            // that fails earlier stores no identifier or user key from this call.
            normalPreferences.putString("dbx_passwords_keyset_identifier", dataSource.keysetIdentifier.toString())
            encryptedPreferences.putBytes("dbx_passwords_user_key", userKey)

            // The key transfer is acknowledged after local storage succeeds; if it throws, the
            // stored identifier and key stay in place.
            enrollDeviceDataSourceRemote.ackKeyTransferred(dataSource.authToken)

            // The coordinator is told AccountRecovered only after the acknowledgement returns
            // without throwing.
            recoveryDependencies().coordinator().invoke(
                action = RecoveryCoordinator.Action.AccountRecovered,
            )

            analyticsReporter.log(
                eventAction = AnalyticsOutcome.SUCCEED,
                eventObject = "device_enrolled",
                actionSurface = AnalyticsFlow.RECOVERY,
            )

            Result.Success(true)
        } catch (throwable: Throwable) {
            Logger.error(Exception("Unable to bootstrap account", throwable))
            Result.Failure(throwable)
        }
    }

    private suspend fun bootstrapKeyset(
        dataSource: EligibleAccountDataSourceLocal,
        userKey: ByteArray,
        keysetIdentifier: UUID,
    ): KeysetData {
        // A keyset already present for this key and identifier is purged first, so
        // createFromRemote does not run on top of it.
        if (keysetRepo.isCreated(userKey, keysetIdentifier)) {
            Logger.info("Leftover keyset found, purging")

            keysetRepo.purge(keysetIdentifier)
        }

        keysetRepo.createFromRemote(
            authToken = dataSource.authToken,
            pathRoot = dataSource.passwordsPathRoot,
            userKey = userKey,
            keysetIdentifier = keysetIdentifier,
        )

        // A null from verifyKeysetFile becomes an IllegalArgumentException, which invoke turns
        // into Result.Failure.
        return requireNotNull(verifyKeysetFile(userKey, keysetIdentifier = keysetIdentifier.toString()))
    }

    private suspend fun bootstrapFolders(
        dataSource: EligibleAccountDataSourceLocal,
        keysetData: KeysetData,
    ) {
        // The folder checked is the keyset's main folder; a keyset without one fails the bootstrap
        // with IllegalArgumentException.
        val bootstrapFolderIdentifier = requireNotNull(keysetData.mainFolderIdentifier)
        // A folder key already held for that folder is treated as leftover, and its folder is
        // deleted before the checks below.
        if (folderPersistor.hasFolderKey(keysetData, bootstrapFolderIdentifier)) {
            Logger.info("Leftover folder found, purging")

            folderPersistor.deleteFolder(bootstrapFolderIdentifier)
        }

        val folderLocation = FolderLocation(bootstrapFolderIdentifier, dataSource.passwordsPathRoot)
        // The folder must be found at the main folder identifier under the passwords path root;
        // otherwise error throws IllegalStateException.
        if (!folderPersistor.isFolderAt(keysetData, folderLocation)) {
            error("folder was not created")
        }

        // A folder that is present must still pass verifyFolderFile with the same keyset data.
        if (!verifyFolderFile(keysetData, bootstrapFolderIdentifier)) {
            error("Unable to load folder")
        }
    }
}
