package valsavik.loader

import android.content.res.Resources
import android.net.Uri
import valsavik.options.Options

class ResourceUriLoader : ModelLoader<Uri, Uri> {
    override fun load(model: Uri, options: Options): Uri? {
        if (!isAndroidResourceUri(model)) {
            return null
        }
        val packageName = model.authority ?: ""
        val resources: Resources = options.context.packageManager.getResourcesForApplication(packageName)
        val segments: List<String> = model.pathSegments
        val type: String = segments.get(0)
        val id: String = segments.get(1)
        // getIdentifier returns 0 when no resource matches the type and name.
        val resourceId = resources.getIdentifier(id, type, packageName)
        if (resourceId == 0) {
            throw IllegalStateException("Invalid android.resource URI: $model")
        }
        return Uri.parse("android.resource://" + packageName + "/" + resourceId)
    }

    /**
     * Accepts uris of the form android.resource://package_name/res_type/res_name
     */
    private fun isAndroidResourceUri(uri: Uri): Boolean {
        if (uri.getScheme() != "android.resource") return false
        val authority: String? = uri.getAuthority()
        return authority != null && authority.isNotBlank() && uri.getPathSegments().size == 2
    }
}
