/*
 * Loads the bundled site list with the app's Moshi. It checks one lookup by app package, one by
 * website URL, and the ranked list with a site the user already has taken out.
 */
package vault

import android.app.Application
import app.di.ServiceModule
import io.valt.valtandroid.inventory.data.RealPopularSitesDataSourceLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The bundled popular-site list: found by app package, by site origin, and left out of the
 * suggestions once an item has that site.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopularSitesTest {
    private val sites = RealPopularSitesDataSourceLocal(RuntimeEnvironment.getApplication(), ServiceModule().getMoshi())

    @Test
    fun sitesAreFoundByPackageAndByOrigin() {
        assertEquals("Netflix", sites.getPopularSite("com.netflix.mediaclient")?.title)
        // A URL with a path and a query still matches on its host.
        assertEquals("ps_small_paypal", sites.getPopularSiteByWebsite("https://www.paypal.com/signin?x=1")?.imageName)
        // The same site without the www host finds nothing.
        assertNull(sites.getPopularSiteByWebsite("https://paypal.com"))
        val ranked = sites.getPopularSiteLibraryRanked()
        val withoutSlack = sites.getPopularSiteLibraryRanked(listOf("https://slack.com/signin"))
        // Passing one saved site's URL drops only that entry and keeps the order of the rest.
        assertEquals(ranked.filter { it.title != "Slack" }, withoutSlack)
    }
}
