/*
 * Converts a Url model to a String by calling its toString.
 */
package valsavik.loader

import valsavik.http.Url
import valsavik.options.Options

class UrlStringLoader : ModelLoader<Url, String> {
    override fun load(model: Url, options: Options): String {
        return model.toString()
    }
}
