/*
 * Builds Android autofill responses for another app's login fields. fillFieldsWithInventory looks
 * up a known site for the calling package and loads the stored items by blocking on the data
 * source. It then adds one dataset per item whose search matches the site's title, and each of
 * these datasets fills the username and password fields directly. It always ends with
 * addUnlockDataset, which records the request's fields in the autofill data source. That method
 * also adds a dataset requiring authentication through MainActivity before any value is supplied,
 * plus SaveInfo so entered credentials are offered for saving. buildPresentation draws every row
 * of the list.
 */
package valsavik.autofill

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.service.autofill.Dataset
import android.service.autofill.FillResponse
import android.service.autofill.SaveInfo
import android.view.View
import android.view.autofill.AutofillValue
import android.widget.RemoteViews
import valsavik.folder.InventoryItem
import valsavik.resources.DrawableIds
import valsavik.resources.LayoutIds
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.ui.MainActivity
import kotlinx.coroutines.runBlocking

/**
 * Builds the answer to one fill request of [remotePackageName] whose fields are [autofillMap]: the
 * stored items for that app's site, filled at once, and a dataset that opens the app to pick one.
 */
class AutofillResponseBuilder(
    private val context: Context,
    private val autofillMap: Map<FieldHint, ViewNode>,
    private val dependencies: InventoryDependencies,
    private val remotePackageName: String,
) {
    /**
     * Every mapped node must carry an autofill id, and checkNotNull throws IllegalStateException
     * during construction if one is null. The unlock dataset and SaveInfo share this array.
     */
    private val autofillIds = autofillMap.values.map { checkNotNull(it.autofillId) }.toTypedArray()

    /**
     * Adds the dataset whose authentication opens the app (unlocking it first when locked) to pick
     * an item, which RealAutofillFieldsBehavior then fills; save is offered on the same fields.
     */
    fun addUnlockDataset(responseBuilder: FillResponse.Builder, isNewInventoryBehavior: Boolean) {
        // Stored before the app opens, so the list it shows picks an item for these fields.
        dependencies.autofillDataSource().updateAutofillInputs(remotePackageName, autofillMap, isAutofillV2 = isNewInventoryBehavior)

        val intent = Intent(context, MainActivity::class.java)
        intent.data = Uri.parse("dropbox-passwords://inventory/autofill/dummyValue")
        // FLAG_CANCEL_CURRENT replaces any earlier matching pending intent, and FLAG_IMMUTABLE
        // keeps its contents fixed.
        val pendingIntent = PendingIntent.getActivity(
            context, 1001, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val presentation = buildPresentation(
            context.getString(StringIds2.autofill_with_passwords, context.getString(StringIds2.app_name)),
            null
        )
        val datasetBuilder = Dataset.Builder()
        // Each field gets a null value: the dataset only shows the row and triggers
        // authentication, and nothing is filled until the authentication returns.
        autofillIds.forEach { autofillId ->
            datasetBuilder.setValue(autofillId, null, presentation)
        }
        datasetBuilder.setAuthentication(pendingIntent.intentSender)
        responseBuilder.addDataset(datasetBuilder.build())
        responseBuilder.setSaveInfo(
            SaveInfo.Builder(
                SaveInfo.SAVE_DATA_TYPE_USERNAME or SaveInfo.SAVE_DATA_TYPE_PASSWORD or SaveInfo.SAVE_DATA_TYPE_EMAIL_ADDRESS,
                autofillIds
            ).build()
        )
    }

    /**
     * One dataset per stored item that matches the popular site of the calling app, then the
     * dataset that opens the app; an app with no known site gets only the latter.
     */
    fun fillFieldsWithInventory(): FillResponse {
        val popularSite = dependencies.popularSitesRepo().getPopularSite(remotePackageName)
        val responseBuilder = FillResponse.Builder()
        if (popularSite != null) {
            var items = emptyList<InventoryItem>()
            // fetchInventory hands the list to a callback, and runBlocking holds the calling
            // thread until it finishes; if the callback never runs, the list stays empty.
            runBlocking { dependencies.dataSource().fetchInventory { items = it } }
            items.filter { it.matchesSearch(popularSite.title) }.forEach { item ->
                responseBuilder.addDataset(buildItemDataset(item))
            }
        }
        // This is added after the item datasets, so the unlock row comes last.
        addUnlockDataset(responseBuilder, isNewInventoryBehavior = true)
        return responseBuilder.build()
    }

    private fun buildItemDataset(item: InventoryItem): Dataset {
        val presentation = buildPresentation(item.username, item.title)
        val datasetBuilder = Dataset.Builder()
        // A username or password hint missing from the map sets no value for that field.
        autofillMap[FieldHint.USERNAME]?.let {
            datasetBuilder.setValue(checkNotNull(it.autofillId), AutofillValue.forText(item.username), presentation)
        }
        autofillMap[FieldHint.PASSWORD]?.let {
            datasetBuilder.setValue(checkNotNull(it.autofillId), AutofillValue.forText(item.password), presentation)
        }
        return datasetBuilder.build()
    }

    /** The row shown in the autofill list; a null [accountName] hides its second line. */
    private fun buildPresentation(username: String?, accountName: String?): RemoteViews =
        RemoteViews(context.packageName, LayoutIds.autofill_item).apply {
            setImageViewResource(ViewIds.icon, DrawableIds.ic_logo)
            setTextViewText(ViewIds.autofill_username, username)
            if (accountName != null) {
                setTextViewText(ViewIds.autofill_account_name, accountName)
            } else {
                setViewVisibility(ViewIds.autofill_account_name, View.GONE)
            }
        }
}
