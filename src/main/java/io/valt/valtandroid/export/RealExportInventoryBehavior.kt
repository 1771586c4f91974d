/*
 * Lets the user export an inventory as a CSV file and share it. invoke stores the action surface,
 * analytics context and data source in fields, logs a select event, then fetches the inventory,
 * and its callback shows a bottom sheet with the item count. Tapping export dismisses the sheet
 * and, when auto-lock is on, requires biometrics first. Then the CSV is written, exposed through a
 * FileProvider content URI and offered in a share chooser on the main thread, and the remote
 * source is asked to send a confirmation email. invoke must run before any other path, because
 * logSelectEvent reads the lateinit actionSurface.
 */
package io.valt.valtandroid.export

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.FileProvider
import valsavik.analytics.ActionSurface
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.EventAction
import valsavik.folder.InventoryItem
import valsavik.export.ExportFileCreator
import valsavik.export.RealExportInventoryDataSourceRemote
import valsavik.resources.StringIds2
import valsavik.resources.R.style as StyleIds
import valsavik.di.ViewHost
import valsavik.viewbinding.DialogExportAccountsBinding
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.BaseInventoryDataSourceLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealExportInventoryBehavior(
    private val context: Context,
    private val viewHost: ViewHost,
    private val autoLockDataSource: AutoLockDataSourceLocal,
    private val exportFileCreator: ExportFileCreator,
    private val analyticsReporter: AnalyticsReporter,
    private val remoteDataSource: RealExportInventoryDataSourceRemote
) : ExportInventoryBehavior {
    private var analyticsContext: String? = null
    /**
     * Reading this before invoke assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var actionSurface: ActionSurface
    /**
     * Stays null until invoke runs; exportInventory skips the confirmation email while it is null.
     */
    private var exportDataSource: BaseInventoryDataSourceLocal? = null

    override fun invoke(
        dataSource: BaseInventoryDataSourceLocal,
        actionSurface: ActionSurface,
        analyticsContext: String?
    ) {
        // These fields are assigned before logSelectEvent because the log reads actionSurface and
        // analyticsContext from them.
        this.actionSurface = actionSurface
        this.analyticsContext = analyticsContext
        this.exportDataSource = dataSource

        logSelectEvent("export")

        // fetchInventory's callback opens the dialog, so the dialog count reflects the local
        // inventory.
        GlobalScope.launch {
            dataSource.fetchInventory {
                createExportDialog(it)
            }
        }
    }

    private suspend fun createExportDialog(
        items: List<InventoryItem>,
    ) {
        // The dialog is built and shown on the main dispatcher, whatever thread the fetch callback
        // arrives on.
        withContext(Dispatchers.Main) {
            val dialog = viewHost.createBottomSheetDialog()

            val binding = DialogExportAccountsBinding.inflate(
                LayoutInflater.from(
                    ContextThemeWrapper(
                        context,
                        StyleIds.AppTheme
                    )
                ),
                null,
                false
            )

            // The count is passed as a string, so 12 items fill the format argument with "12".
            binding.exportAccountsDetailText.text = context.getString(
                StringIds2.export_accounts_detail, items.size.toString()
            )
            // The list captured when the dialog was built is the one exported, so items fetched
            // later are not included.
            binding.exportButton.setOnClickListener {
                dialog.dismiss()
                proceedToExport(items)
            }
            binding.cancelButton.setOnClickListener { dialog.dismiss() }

            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    private fun proceedToExport(inventoryItems: List<InventoryItem>) {
        // With auto-lock on, the user has to authenticate before the export starts
        if (autoLockDataSource.autoLockEnabled) {
            viewHost.promptForBiometrics(
                titleRes = StringIds2.export_biometric_prompt_title,
                descriptionRes = StringIds2.export_biometric_prompt_description,
                onSuccess = { exportInventory(inventoryItems) },
            )
        } else {
            exportInventory(inventoryItems)
        }
    }

    private fun exportInventory(items: List<InventoryItem>) {
        // The source is copied before launching, so a later invoke that replaces the field does
        // not change which source gets the email.
        val source = exportDataSource
        GlobalScope.launch {
            // The authority is the package name plus ".fileprovider" and has to match a provider
            // declared for the app, or getUriForFile throws.
            val path = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", exportFileCreator.exportToCSVFile(items)
            ).toString()

            // The chooser activity is started on the main thread.
            withContext(Dispatchers.Main) {
                createExportShareSheet(path)
            }

            // The email request goes out once the chooser has been started, not after the user
            // actually shares.
            source?.let { remoteDataSource.sendExportConfirmationEmail(it) }
        }
    }

    private fun createExportShareSheet(contentPath: String) {
        val uri = Uri.parse(contentPath)

        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(
                    StringIds2.export_accounts_share_subject,
                    context.getString(StringIds2.app_name)
                )
            )
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "text/csv"
        }

        // A null title leaves the chooser with the system's default heading.
        viewHost.startActivity(
            Intent.createChooser(shareIntent, null)
        )
    }

    private fun logSelectEvent(eventName: String) {
        analyticsReporter.log(
            EventAction.SELECT,
            eventName,
            actionSurface,
            analyticsContext
        )
    }
}
