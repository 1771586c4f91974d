package valsavik.loader

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import valsavik.options.Options

class ResourceIdLoader : ModelLoader<Int, Any> {
    override fun load(res: Int, options: Options): Any? {
        return buildResourceUri(res, options)
    }

    /**
     * An unknown id throws NotFoundException, and that counts as absent.
     */
    fun resourceExists(res: Int, context: Context): Boolean {
        return try {
            val name: String? = context.getResources().getResourceEntryName(res)
            name != null
        } catch (ex: Resources.NotFoundException) {
            false
        }
    }

    fun buildResourceUri(res: Int, options: Options): Uri? {
        // An unknown id gives null rather than a uri naming no resource.
        if (!resourceExists(res, options.context)) {
            return null
        }
        val packageName: String? = options.context.packageName
        return Uri.parse("android.resource://" + packageName + "/" + res)
    }
}
