/*
 * Calls PopularSitesFilter.buildSearchResults over the popular-site library loaded from the app's
 * bundled data, with no activity and no sign-in. A query gives a manual-add row first and then the
 * matching sites. An empty query gives the ranked library minus the sites whose URLs are already
 * stored.
 */
package vault

import android.app.Application
import app.di.ServiceModule
import io.valt.valtandroid.inventory.data.RealPopularSitesDataSourceLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import valsavik.popularsites.PopularSitesFilter
import valsavik.popularsites.PopularSitesListItem

/**
 * The add-popular-site search over the bundled list: a query keeps the matching sites behind a
 * row that adds an unknown account by that name; no query lists the sites not yet stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddPopularSiteSearchTest {
    /**
     * Reads the bundled list through the application context and parses it with the app's Moshi.
     */
    private val sites = RealPopularSitesDataSourceLocal(RuntimeEnvironment.getApplication(), ServiceModule().getMoshi())
    private val filter = PopularSitesFilter(sites)

    @Test
    fun queryKeepsMatchesAfterTheManualRow() {
        // The second argument lists the URLs already stored; it is empty here, so no site is
        // excluded.
        val state = filter.buildSearchResults("pay", emptyList())
        assertEquals(PopularSitesListItem.ManualAddItem("pay"), state.listItems.first())
        val titles = state.listItems.drop(1).map { (it as PopularSitesListItem.PopularSiteItem).site.title }
        assertTrue("PayPal" in titles)
        // Every kept site must contain the query regardless of case, as "PayPal" does for "pay".
        assertTrue(titles.all { it.contains("pay", ignoreCase = true) })
    }

    @Test
    fun noQueryListsTheSitesNotStored() {
        // A stored URL with a path, such as Slack's sign-in page, must still remove Slack from the
        // list.
        val state = filter.buildSearchResults("", listOf("https://slack.com/signin"))
        val titles = state.listItems.map { (it as PopularSitesListItem.PopularSiteItem).site.title }
        // The list must equal the ranked library minus Slack in the same order, so the filter
        // keeps rank order and removes only stored sites.
        assertEquals(sites.getPopularSiteLibraryRanked().map { it.title }.filter { it != "Slack" }, titles)
    }
}
