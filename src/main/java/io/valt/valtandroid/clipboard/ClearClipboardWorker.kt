package io.valt.valtandroid.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Work to clear the clipboard.
 */
class ClearClipboardWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Returns success once the clear has finished; a failure there is reported to WorkManager.
     */
    override fun doWork(): Result {
        runBlocking(Dispatchers.IO) {
            val clipboard: ClipboardManager =
                applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Replaces the clip with an empty plain-text one instead of removing it.
            val clip: ClipData = ClipData.newPlainText("", "")
            clipboard.setPrimaryClip(clip)
        }
        return Result.success()
    }

}
