/*
 * Answers the platform's autofill fill and save requests for other apps' login forms. Both entry
 * points first get the inventory dependencies. A null result means the request is refused through
 * the callback; otherwise a feature gate picks the V1 or V2 fill path. V1 returns one locked
 * dataset whose authentication intent opens MainActivity, after storing the parsed fields in the
 * autofill data source. V2 hands the fields to AutofillResponseBuilder, which either offers an
 * unlock dataset or fills from the inventory. Saves build a new account item from the typed
 * credentials, and every failure or thrown error is logged and reported through the matching
 * callback.
 */
package io.valt.valtandroid.autofill

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.SaveCallback
import android.service.autofill.SaveInfo
import android.service.autofill.SaveRequest
import android.view.View
import android.widget.RemoteViews

import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsDomain
import valsavik.analytics.EventAction
import valsavik.autofill.AutofillResponseBuilder
import valsavik.autofill.AutofillHintParser
import valsavik.autofill.FieldHint
import valsavik.folder.InventoryItem
import valsavik.keyset.ItemType
import valsavik.network2.Result as Response
import valsavik.resources.DrawableIds
import valsavik.resources.LayoutIds
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import valsavik.sharing.DevEventSeverity
import valsavik.logging.Logger
import app.di.rootProvider

import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.requiresInventory
import io.valt.valtandroid.shared.ui.MainActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import java.util.UUID

class PasswordsAutofillService : AutofillService(), ActionSurfaceHolder {
    /**
     * Attached to the success analytics event so that fills are counted against the autofill
     * surface.
     */
    override val actionSurface: ActionSurface = ActionSurface.AUTOFILL

    /**
     * Replaced on every V2 fill request that finds fields, and only attemptFillRequestV2 assigns
     * it. Reading it before such a request throws UninitializedPropertyAccessException.
     */
    lateinit var autofillResponseBuilder: AutofillResponseBuilder

    override fun onFillRequest(
        request: FillRequest,
        cancellationSignal: CancellationSignal,
        callback: FillCallback
    ) {

        // Wrapping the whole body means a throw from either fill path still reaches
        // handleFillFailure instead of escaping the service.
        try {
            val inventoryDependencies = requiresInventory()
            if (inventoryDependencies == null) {
                callback.onFailure("Unauthorized: Passwords unavailable")
            } else {

                // The gate is read on each request, so changing it switches the path without
                // restarting the service.
                val result = if (inventoryDependencies.loggedInFeatureGatesRepo().isAutofillV2Enabled) attemptFillRequestV2(request, inventoryDependencies) else attemptFillRequestV1(request, inventoryDependencies)

                when (result) {
                    is Response.Success -> {
                        // Also logged when the value is null, which means there was nothing to
                        // offer.
                        inventoryDependencies.analyticsReporter().log(
                            EventAction.SUCCEED,
                            "succeed_account_autofill",
                            actionSurface
                        )
                        // A null value tells the platform there is nothing to show for this
                        // screen.
                        callback.onSuccess(result.value)
                    }
                    is Response.Failure -> handleFillFailure(callback, result)
                }
            }
        } catch (e: Throwable) {
            handleFillFailure(
                callback,
                Response.Failure(Exception("Unable to process Autofill request", e))
            )
        }
    }

    override fun onSaveRequest(request: SaveRequest, callback: SaveCallback) {
        try {
            // Saves use the same null check as fills: without inventory dependencies the save is
            // refused.
            val inventoryDependencies = requiresInventory()
            if (inventoryDependencies == null) {
                callback.onFailure("Unauthorized: Passwords unavailable")
            } else {
                val result = attemptSaveRequest(request, inventoryDependencies)
                when (result) {
                    is Response.Success -> callback.onSuccess()
                    is Response.Failure -> handleSaveFailure(callback, result)
                }
                // Runs after both Success and Failure and resets the data source to default
                // behavior. It is skipped when attemptSaveRequest throws, because control jumps to
                // the catch.
                inventoryDependencies.autofillDataSource().notifyAutofillFinished()
            }
        } catch (e: Throwable) {
            handleSaveFailure(
                callback,
                Response.Failure(Exception("Unable to process save request", e))
            )
        }
    }

    /**
     * Builds one locked dataset that covers every detected field; the values come later, after the
     * user goes through MainActivity. For example, a map with username and password nodes gives
     * two ids, both set with null values and the same label view.
     */
    fun attemptFillRequestV1(
        request: FillRequest,
        dependencies: InventoryDependencies
    ): Response<FillResponse?> {
        // A missing structure returns an empty success rather than a failure, so the platform
        // simply shows nothing.
        val latestStructure = AutofillHintParser.getLatestStructure(request) ?: return Response.Success(
            null
        )
        // The package of the app being filled; it is used for the self-check, logging, hint
        // parsing and the stored inputs.
        val remotePackageName = latestStructure.activityComponent.packageName

        // Don't show autofill if we're interacting with our own view
        if (remotePackageName == packageName) return Response.Success(null)

        logPackageNames(remotePackageName)

        val autofillMap = AutofillHintParser.buildHintMap(
            remotePackageName,
            latestStructure
        )

        // When no fields are recognised, the method returns an empty success instead of an error.
        if (autofillMap.isEmpty()) return Response.Success(null)

        // checkNotNull throws IllegalStateException for a node without an id; onFillRequest's
        // catch turns that into a fill failure.
        val autofillIds = autofillMap.values.map { checkNotNull(it.autofillId) }.toTypedArray()

        val intent = Intent(this, MainActivity::class.java)
        // Fixed deep link that MainActivity receives when the locked dataset is tapped.
        val uriFilePath = "dropbox-passwords://inventory/autofill/dummyValue"
        intent.data = Uri.parse(uriFilePath)

        // Records the target package and fields before the response is returned; isAutofilling
        // stays true until notifyAutofillFinished resets it.
        dependencies.autofillDataSource().updateAutofillInputs(
            remotePackageName,
            autofillMap,
            isAutofillV2 = false
        )

        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 1001, so only
        // this request's intent stays valid. FLAG_IMMUTABLE stops senders from changing it.
        val pendingIntent = PendingIntent.getActivity(
            this, 1001, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val responseBuilder = FillResponse.Builder()
        val datasetBuilder = Dataset.Builder()

        // One label view is shared by all fields: the logo plus a "fill with" text built from the
        // app name. The account name is hidden because no account is chosen yet.
        val remoteView = RemoteViews(packageName, LayoutIds.autofill_item).apply {
            setImageViewResource(ViewIds.icon, DrawableIds.ic_logo)
            setTextViewText(
                ViewIds.autofill_username,
                getString(StringIds2.autofill_with_passwords, getString(StringIds2.app_name))
            )
            setViewVisibility(ViewIds.autofill_account_name, View.GONE)
        }
        // Values are null because the dataset is locked, so the authentication intent runs before
        // anything is filled.
        autofillIds.forEach { autofillId ->
            datasetBuilder.setValue(autofillId, null, remoteView)
        }
        datasetBuilder.setAuthentication(pendingIntent.intentSender)
        // Save info over the same ids lets the platform offer to save what the user types, which
        // then arrives in onSaveRequest.
        val saveInfo = SaveInfo.Builder(
            SaveInfo.SAVE_DATA_TYPE_USERNAME or SaveInfo.SAVE_DATA_TYPE_PASSWORD or SaveInfo.SAVE_DATA_TYPE_EMAIL_ADDRESS,
            autofillIds
        ).build()
        responseBuilder.setSaveInfo(saveInfo)
        return Response.Success(responseBuilder.addDataset(datasetBuilder.build()).build())
    }

    fun attemptFillRequestV2(request: FillRequest, dependencies: InventoryDependencies): Response<FillResponse?> {
        val latestStructure = AutofillHintParser.getLatestStructure(request) ?: return Response.Success(
            null
        )
        val remotePackageName = latestStructure.activityComponent.packageName

        // Don't show autofill if we're interacting with our own view
        if (remotePackageName == packageName) return Response.Success(null)

        logPackageNames(remotePackageName)

        val autofillMap = AutofillHintParser.buildHintMap(
            remotePackageName,
            latestStructure
        )

        if (autofillMap.isEmpty()) return Response.Success(null)

        autofillResponseBuilder = AutofillResponseBuilder(this, autofillMap, dependencies, remotePackageName)

        // When auto-lock demands authorization, only an unlock dataset is offered; otherwise
        // fields are filled straight from the inventory.
        return if (dependencies.autoLockDataSource().requiresAuthorization()) {
            val fillResponse = FillResponse.Builder()
            autofillResponseBuilder.addUnlockDataset(fillResponse, isNewInventoryBehavior= true)

            Response.Success(fillResponse.build())
        } else {
            Response.Success(autofillResponseBuilder.fillFieldsWithInventory())
        }
    }


    fun attemptSaveRequest(
        request: SaveRequest,
        dependencies: InventoryDependencies
    ): Response<Unit> {
        val fillContext = request.fillContexts
        // Only the most recent context is parsed. last() throws NoSuchElementException on an empty
        // list, and onSaveRequest's catch reports it as a save failure.
        val structure = fillContext.last().structure
        val remotePackageName = structure.activityComponent.packageName

        val autofillMap = AutofillHintParser.buildHintMap(
            remotePackageName,
            structure
        )
        // Either node may be missing from the map; the null-safe reads below then give a null
        // username or password.
        val usernameNode = autofillMap[FieldHint.USERNAME]
        val passwordNode = autofillMap[FieldHint.PASSWORD]

        val inventoryAccountName = usernameNode?.autofillValue?.textValue?.toString()
        val inventoryPassword = passwordNode?.autofillValue?.textValue?.toString()

        // A blank or missing password saves nothing and returns a Failure. A missing username
        // alone still saves, with a null username.
        return if (!inventoryPassword.isNullOrBlank()) {
            // Store the entered credentials as a new account item
            runBlocking {
                val popularSite = dependencies.popularSitesRepo().getPopularSite(remotePackageName)
                // A known site supplies both the title and the website. Otherwise the package name
                // becomes the title and the site stays null; for example, com.example.app gives
                // the title "com.example.app" with no site.
                val name = if (popularSite != null) popularSite.title else remotePackageName
                val faviconUrl = popularSite?.website

                val inventoryItem = InventoryItem(
                    identifier = UUID.randomUUID(),
                    title = name,
                    password = inventoryPassword,
                    username = inventoryAccountName,
                    site = faviconUrl,
                    notes = getString(StringIds2.autofill_saved_notes),
                    type = ItemType.ACCOUNT
                )

                // The item update runs inside runBlocking, so success is reported only once the
                // item is stored, and a failure reaches onSaveRequest's catch.
                dependencies.updateInventoryItemUseCase().invoke(inventoryItem) { }
            }

            Response.Success(Unit)
        } else {
            Response.Failure(Exception("password is blank"))
        }
    }

    /**
     * Fire-and-forget telemetry on GlobalScope; the fill path does not wait for it to finish.
     */
    fun logPackageNames(remotePackageName: String) {
        GlobalScope.launch {
            rootProvider.getTelemetryLogger().logEvent(
                DevEventSeverity.DEV_INFO,
                "AutofillPackageName:$remotePackageName",
                AnalyticsDomain.Autofill
            )
        }
    }

    fun handleFillFailure(callback: FillCallback, failure: Response.Failure) {
        // The full throwable is logged, but only its message, which may be null, is passed to the
        // platform.
        Logger.error(failure.reason)
        callback.onFailure(failure.reason.message)
    }

    fun handleSaveFailure(callback: SaveCallback, failure: Response.Failure) {
        Logger.error(failure.reason)
        callback.onFailure(failure.reason.message)
    }
}
