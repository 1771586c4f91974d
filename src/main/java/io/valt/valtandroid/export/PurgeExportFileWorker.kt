package io.valt.valtandroid.export

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import valsavik.di.AppGraph

class PurgeExportFileWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    /**
     * Always reports success, so WorkManager never retries a purge.
     */
    override fun doWork(): Result {
        AppGraph.instance().exportStore().purge()
        return Result.success()
    }
}
