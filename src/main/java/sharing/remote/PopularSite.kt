/*
 * Describes a well-known website, with its image name and the related Android package names.
 */
package sharing.remote

data class PopularSite(
    val title: String,
    val website: String,
    val imageName: String,
    val androidPackageNames: List<String>
)
