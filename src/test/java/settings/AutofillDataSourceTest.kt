/*
 * Plain unit tests of RealAutofillDataSourceLocal, with no Android runtime. updateAutofillInputs
 * records the remote package and the field map, and sets isAutofilling until
 * notifyAutofillFinished clears it. The filter of AppBehavior.AutofillBehavior is looked up by
 * package through PopularSitesDataSourceLocal.
 */
package settings

import io.valt.valtandroid.autofill.AppBehavior
import io.valt.valtandroid.autofill.RealAutofillDataSourceLocal
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sharing.remote.PopularSite
import valsavik.autofill.FieldHint
import valsavik.autofill.ViewNode

/** The autofill inputs found by the service are held until the fill finishes; V1 names the app from the popular sites. */
class AutofillDataSourceTest {
    /**
     * In-memory site library holding one site. Only getPopularSite resolves by package, and only
     * for the listed Android package name; lookups by title or website return null.
     */
    private val sites = object : PopularSitesDataSourceLocal {
        private val site = PopularSite("Example Mail", "mail.example.com", "mail", listOf("com.example.mail"))
        override fun getPopularSiteLibraryRanked() = listOf(site)
        override fun getPopularSiteLibraryRanked(existingUrls: List<String>) = listOf(site)
        override fun getPopularSite(packageName: String) = site.takeIf { packageName in it.androidPackageNames }
        override fun getPopularSiteByTitle(name: String): PopularSite? = null
        override fun getPopularSiteByWebsite(url: String): PopularSite? = null
    }
    /**
     * A single password field; the other properties of the node are left null or 0.
     */
    private val fields = mapOf(FieldHint.PASSWORD to ViewNode(null, null, "password", null, null, null, null, 0, 0, null))

    @Test
    fun aV1RequestNamesTheAppAndEndsWhenTheFillFinishes() {
        val source = RealAutofillDataSourceLocal(sites)
        source.updateAutofillInputs("com.example.mail", fields, isAutofillV2 = false)
        assertTrue(source.isAutofilling)
        assertEquals("com.example.mail", source.currentRemotePackage)
        // In V1 the package matches the site's package list, so the site's title becomes the
        // filter.
        assertEquals("Example Mail", (source.appBehavior as AppBehavior.AutofillBehavior).filter)

        source.notifyAutofillFinished()
        assertFalse(source.isAutofilling)
    }

    @Test
    fun aV2RequestLeavesTheNameEmpty() {
        val source = RealAutofillDataSourceLocal(sites)
        source.updateAutofillInputs("com.example.mail", fields, isAutofillV2 = true)
        // With isAutofillV2 true the filter stays empty even though the same package would match
        // the site.
        assertEquals("", (source.appBehavior as AppBehavior.AutofillBehavior).filter)
    }
}
