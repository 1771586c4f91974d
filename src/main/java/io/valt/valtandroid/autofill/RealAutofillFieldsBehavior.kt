/*
 * Fills the fields of the current autofill request from the chosen inventory item, and returns the
 * result to the activity that the system launched for the request. The data source must already be
 * in the AutofillBehavior state. Its autofillMap links field hints to the view ids found on
 * screen. The username and password are each set on the dataset only if the map holds a matching
 * hint. The dataset goes back through viewHost as the authentication result. For apps that are not
 * browsers, the item's uuid is also stored with the calling package. The data source is told that
 * autofill has finished only after the activity result is set.
 */
package io.valt.valtandroid.autofill

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.service.autofill.Dataset
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import android.widget.RemoteViews
import valsavik.autofill.FieldHint
import valsavik.database.NoteDao
import valsavik.database.NoteEntity
import valsavik.di.ViewHost
import valsavik.folder.InventoryItem
import valsavik.resources.DrawableIds
import valsavik.resources.LayoutIds
import valsavik.resources.ViewIds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one fill request for a single item picked by the user, then finishes the host activity.
 */
class RealAutofillFieldsBehavior(
    private val context: Context,
    private val viewHost: ViewHost,
    private val autofillDataSource: AutofillDataSourceLocal,
    private val autofillDao: NoteDao,
    private val ioDispatcher: CoroutineDispatcher,
) : FillAutofillFieldsBehavior {
    override fun invoke(item: InventoryItem) {
        // Build the dataset for Android OS to fill
        val autofillDatasetBuilder = Dataset.Builder()
        val appBehavior = autofillDataSource.appBehavior
        // This is a precondition and not a recoverable case: if the data source is not in autofill
        // mode, the call throws before any result is sent back.
        if (appBehavior !is AppBehavior.AutofillBehavior) {
            throw IllegalStateException("AutofillFieldsBehavior should not be called if app is not autofilling")
        }
        val autofillMap = appBehavior.autofillMap
        // One presentation view, showing the username and the item title, is shared by both
        // fields.
        val remoteViewsPresentation = buildRemoteViewPresentation(
            context.packageName,
            item.username,
            item.title,
        )

        // Stays false when the map has neither a username hint nor a password hint, so a dataset
        // is only built when at least one value was set.
        var isFilled = false
        // Autofill username
        autofillMap[FieldHint.USERNAME]?.let {
            // A matched field without an autofillId throws through error(), so the activity is not
            // finished and notifyAutofillFinished is not reached.
            autofillDatasetBuilder.setValue(
                it.autofillId ?: error("Required value was null."),
                AutofillValue.forText(item.username),
                remoteViewsPresentation,
            )
            isFilled = true
        }

        // Autofill password
        autofillMap[FieldHint.PASSWORD]?.let {
            autofillDatasetBuilder.setValue(
                it.autofillId ?: error("Required value was null."),
                AutofillValue.forText(item.password),
                remoteViewsPresentation,
            )
            isFilled = true
        }

        // Report filled back to Android OS
        if (isFilled) {
            val autofillDataset = autofillDatasetBuilder.build()
            Intent().apply {
                putExtra(
                    AutofillManager.EXTRA_AUTHENTICATION_RESULT,
                    autofillDataset,
                )
                // The link is saved only for non-browser packages. The insert runs in a new scope
                // on ioDispatcher and is not awaited, so the activity finishes without waiting for
                // the database write.
                if (!checkIfOnWebBrowser(autofillDataSource.currentRemotePackage)) {
                    // If user is in an app, save the item's uuid and the package name.
                    CoroutineScope(ioDispatcher).launch {
                        autofillDao.insert(
                            listOf(
                                NoteEntity(
                                    uuid = item.identifier.toString(),
                                    dateModified = autofillDataSource.currentRemotePackage,
                                ),
                            ),
                        )
                    }
                }
            }.also {
                // RESULT_OK together with the dataset in EXTRA_AUTHENTICATION_RESULT is what lets
                // the system put the values into the fields.
                viewHost.finishActivityWithResult(Activity.RESULT_OK, it)
            }
        } else {
            // No field matched, so the request is canceled with an empty intent.
            viewHost.finishActivityWithResult(Activity.RESULT_CANCELED, Intent())
        }
        // Runs on both branches, after the activity result has been set.
        autofillDataSource.notifyAutofillFinished()
    }

    private fun buildRemoteViewPresentation(
        packageName: String,
        username: String?,
        title: String,
    ): RemoteViews =
        RemoteViews(packageName, LayoutIds.autofill_item).apply {
            setImageViewResource(ViewIds.icon, DrawableIds.ic_logo)
            setTextViewText(ViewIds.autofill_username, username)
            setTextViewText(ViewIds.autofill_account_name, title)
        }
    /**
     * Exact match against two fixed browser package names; any other package, including a
     * different browser, counts as an app.
     */
    private fun checkIfOnWebBrowser(packageName: String): Boolean =
        packageName == "com.android.chrome" || packageName == "org.mozilla.firefox"
}
