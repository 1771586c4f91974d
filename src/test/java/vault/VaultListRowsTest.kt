/*
 * Feeds InventoryItem lists to the buildInventoryItemList and addSuggestionItems extensions.
 * RealPopularSitesDataSourceLocal supplies the known sites and their logos, read through the
 * Robolectric application and the app's Moshi. The resulting rows are flattened to strings, or
 * cast, to check their order and content.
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
import valsavik.folder.InventoryItem
import valsavik.inventory.list.viewstate.ListItemViewState
import valsavik.inventory.list.viewstate.addSuggestionItems
import valsavik.inventory.list.viewstate.buildInventoryItemList
import java.util.UUID

/**
 * The vault list's rows: items grouped under their index letter A–Z (others under "#"), sorted
 * by title ignoring case, with the logo of a known site; suggestions leave out sites already stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VaultListRowsTest {
    private val sites = RealPopularSitesDataSourceLocal(RuntimeEnvironment.getApplication(), ServiceModule().getMoshi())

    private fun item(title: String, site: String? = null) = InventoryItem(UUID.randomUUID(), title, "pw", site = site)

    @Test
    fun itemsAreGroupedByLetter() {
        val items = listOf(item("banana"), item("PayPal", "https://www.paypal.com/signin"), item("apricot"), item("3com"), item("Apple"))
        // Turning the rows into strings lets one assertEquals check both order and content; a row
        // of any other type shows as its toString in a failure.
        val rows = items.buildInventoryItemList(sites).map {
            when (it) {
                is ListItemViewState.HeaderItemViewState -> "[${it.header}]"
                is ListItemViewState.ListInventoryItemViewState -> "${it.inventoryItem.title}:${it.imageName}"
                else -> it.toString()
            }
        }
        // The # group comes before A. Apple precedes apricot because, ignoring case, p sorts
        // before r at the third letter. Only PayPal's site gets a logo.
        assertEquals(
            listOf("[#]", "3com:null", "[A]", "Apple:null", "apricot:null", "[B]", "banana:null", "[P]", "PayPal:ps_small_paypal"),
            rows,
        )
    }

    @Test
    fun suggestionsLeaveOutStoredSites() {
        val stored = listOf(item("Slack", "https://slack.com/signin"))
        // Built on an empty list, so the header at the first position is the one this call added.
        val rows = mutableListOf<ListItemViewState>().addSuggestionItems(sites, stored)
        assertEquals(ListItemViewState.HeaderSuggestionListItem(true), rows.first())
        // The cast throws ClassCastException if any row after the header is not a suggestion.
        val titles = rows.drop(1).map { (it as ListItemViewState.SuggestionListItem).suggestionItem.title }
        assertTrue(titles.isNotEmpty() && titles.size <= 8)
        // The stored item's title and site both name Slack, so this does not show which of the two
        // the filter matches on.
        assertTrue("Slack" !in titles)
    }
}
