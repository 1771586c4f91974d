/*
 * Schedules PurgeExportFileWorker on create and on stop. Each call replaces the pending unique
 * job, so the purge runs one minute after the latest trigger; for example, stops at 0s and 40s
 * leave a single purge due at 100s.
 */
package io.valt.valtandroid.export

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class RealExportCleanupObserver(private val context: Context) : ExportCleanupObserver {
    override fun onCreate(owner: LifecycleOwner) {
        schedulePurge()
    }

    override fun onStop(owner: LifecycleOwner) {
        schedulePurge()
    }

    // Replaces any pending purge so the export file is removed one minute after the last trigger
    fun schedulePurge() {
        val request = OneTimeWorkRequest.Builder(PurgeExportFileWorker::class.java)
            .setInitialDelay(1, TimeUnit.MINUTES)
            .build()
        // Every call uses this one fixed name, so a call from any instance replaces a purge that
        // another call left pending.
        WorkManager
            .getInstance(context)
            .enqueueUniqueWork("purge_export_file", ExistingWorkPolicy.REPLACE, request)
    }
}
