/*
 * Turns a local file uri into a File and returns null unless isValidFileUri accepts it: UriUtil
 * does not treat it as special, the scheme is absent or file, the path begins with '/', and
 * UriUtil.getLocalPath is non-null.
 */
package valsavik.loader

import android.net.Uri
import valsavik.imageloader.UriUtil
import valsavik.options.Options
import java.io.File

class UriFileLoader : ModelLoader<Uri, File> {
    fun isValidFileUri(uri: Uri): Boolean {
        return if (!UriUtil.isSpecialUri(uri)) {
            val scheme: String? = uri.getScheme()
            // No scheme implies file: uri
            if (scheme == null || scheme == "file") {
                val path: String? = uri.getPath()
                val safePath: String = path ?: ""
                safePath.startsWith('/') && UriUtil.getLocalPath(uri) != null
            } else false
        } else false
    }

    override fun load(uri: Uri, options: Options): File? {
        if (!isValidFileUri(uri)) {
            return null
        }
        return if (uri.getScheme() == "file") {
            val path: String? = uri.getPath()
            if (path != null) File(path) else null
        } else {
            File(uri.toString())
        }
    }
}
