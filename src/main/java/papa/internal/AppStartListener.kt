package papa.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

/**
 * Content provider used only as an early start hook: [initApp] runs when the provider is attached,
 * and all data operations are no-ops.
 */
internal abstract class AppStartListener : ContentProvider() {

    /**
     * Returning false reports that the provider did not load successfully; no data is ever served.
     */
    final override fun onCreate() = false

    /**
     * Overridden because attachInfo hands over the context, so initApp runs during provider setup.
     */
    final override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        // Runs after super so the provider is fully attached before the hook sees the context.
        initApp(context)
    }

    abstract fun initApp(context: Context)

    /**
     * Data operations are final no-ops: inserts and queries give null, updates and deletes count
     * zero rows.
     */
    final override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    final override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    final override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}
