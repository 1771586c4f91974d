/*
 * Background job that calls the export file creator's purge and reports success once it returns,
 * so WorkManager does not retry it.
 */
package io.valt.valtandroid.export

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di.rootProvider

class PurgeExportFileWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    override fun doWork(): Result {
        rootProvider.getExportFileCreator().purge()
        return Result.success()
    }
}
