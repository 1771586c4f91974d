/*
 * Parses a non-null string into a Uri; a null string yields null.
 */
package valsavik.loader

import android.net.Uri
import valsavik.options.Options

class StringUriLoader : ModelLoader<String?, Uri> {
    override fun load(model: String?, options: Options): Uri? {
        return model?.let { Uri.parse(it) }
    }
}
