/*
 * Drives PasswordsAutofillService directly with framework request objects after signing in to an
 * account on StandInServer, then checks what the service offers and what it stores. signIn starts
 * the app, taps sign in, skips each setup screen and returns the inventory dependencies once the
 * vault list shows. loginForm builds an activity with username and password fields and captures it
 * as an AssistStructure attributed to another app's login component. The fill test stores an item
 * first and reads the datasets back from a FillCallback; the save test sends a SaveRequest and
 * then reads the inventory. The server is installed before each test, and any signed-in account is
 * signed out after it.
 */
package settings

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.content.IntentSender
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.os.Looper
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.service.autofill.ISaveCallback
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import io.valt.valtandroid.autofill.PasswordsAutofillService
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.requiresInventory
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import valsavik.folder.InventoryItem
import valsavik.keyset.ItemType
import valsavik.resources.ViewIds

/** The autofill service, called as the framework calls it, for a login form of an app with a known site. */
@RunWith(RobolectricTestRunner::class)
class AutofillServiceTest {
    /**
     * Set by signIn; signOut does nothing while this is null, as when a test never signed in.
     */
    private var signedIn: ActivityController<MainActivity>? = null

    /**
     * Polls every 20 ms and idles the main looper between checks so posted work advances; it fails
     * after 60 seconds, and returns at once if the condition already holds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun screen() = signedIn!!.get().supportFragmentManager.primaryNavigationFragment

    private fun signIn(email: String): InventoryDependencies {
        // Each test passes a different email here, so the two tests sign in as different accounts.
        System.setProperty("standin.account.email", email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        signedIn = main
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().resume()
        var marked: Any? = null
        waitFor("the vault list") {
            // Each setup screen is marked as seen only once, because it is remembered in marked; a
            // screen still on top at the next poll is skipped. The wait ends when the vault list
            // is shown.
            screen().let { if (it is SetupScreen<*> && it !== marked) { marked = it; it.behavior.markAsSeen() }; it is ViewAllItemsScreen }
        }
        // The inventory dependencies exist once the account is signed in; the !! fails the test if
        // they do not.
        return requiresInventory()!!
    }

    /** The login form of the Netflix app, as the framework hands it to the service. */
    private fun loginForm(username: String, password: String): Pair<AssistStructure, EditText> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val user = EditText(activity).apply { setAutofillHints("username"); setText(username) }
        val pass = EditText(activity).apply { setAutofillHints("password"); setText(password) }
        activity.setContentView(LinearLayout(activity).apply { addView(user); addView(pass) })
        shadowOf(Looper.getMainLooper()).idle()
        // The structure is captured from the activity's live view tree; setting the component
        // makes the form appear to come from another app's login activity, which the save test
        // shows the service turns into a site address.
        val structure = AssistStructure(activity, true, 0)
        structure.setActivityComponent(ComponentName("com.netflix.mediaclient", "com.netflix.mediaclient.Login"))
        // The username field is returned too, because its autofill id is the focused id in the
        // FillContext and is checked in the first dataset.
        return structure to user
    }

    private fun service() = Robolectric.buildService(PasswordsAutofillService::class.java).create().get()

    @Before
    fun installServer() {
        StandInServer.shared().install()
    }

    @After
    fun signOut() {
        signedIn ?: return
        // Signing out and waiting for onboarding leaves the app ready for the next test's sign-in.
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
    }

    @Test
    fun fillRequestOffersTheStoredItemOfTheAppsSite() {
        val dependencies = signIn("fill@example.com")
        var stored = false
        // The use case reports completion through its callback, which sets stored; waitFor then
        // polls that flag from the test thread.
        GlobalScope.launch {
            dependencies.updateInventoryItemUseCase()(
                InventoryItem(UUID.randomUUID(), "Netflix", "n3tfl1x", "ada@example.com", "https://www.netflix.com", type = ItemType.ACCOUNT)
            ) { stored = true }
        }
        waitFor("the stored item") { stored }
        val (structure, user) = loginForm("", "")
        var response: FillResponse? = null
        // The stub's onFailure throws, so a failed fill fails the test; the trailing 1 matches the
        // FillRequest id.
        val callback = FillCallback(object : IFillCallback.Stub() {
            override fun onCancellable(cancellation: ICancellationSignal?) {}
            override fun onSuccess(result: FillResponse?) { response = result }
            override fun onFailure(requestId: Int, message: CharSequence?) = throw AssertionError(message)
        }, 1)

        // The request has id 1, one FillContext for the form with the username field focused, and
        // flags 0. The response is read right after the call with no wait, so the service must
        // answer through the callback before returning.
        service().onFillRequest(FillRequest(1, listOf(FillContext(1, structure, user.autofillId)), emptyList(), null, 0, null, null), CancellationSignal(), callback)

        val datasets = response!!.datasets
        // The stored item, then the entry that opens the app to pick one.
        assertEquals(2, datasets.size)
        // The values come in field order: the username first, then the password.
        assertEquals(listOf("ada@example.com", "n3tfl1x"), datasets[0].fieldValues.map { it.textValue.toString() })
        assertEquals(user.autofillId, datasets[0].fieldIds[0])
    }

    @Test
    fun saveRequestStoresTheEnteredLoginAsAnItem() {
        val dependencies = signIn("save@example.com")
        val (structure, user) = loginForm("bob@example.com", "s3cret")
        var saved = false
        // SaveCallback's constructor is not public, so reflection builds one around the stub.
        val callback = SaveCallback::class.java.getDeclaredConstructor(ISaveCallback::class.java).apply { isAccessible = true }
            .newInstance(object : ISaveCallback.Stub() {
                override fun onSuccess(intentSender: IntentSender?) { saved = true }
                override fun onFailure(message: CharSequence?) = throw AssertionError(message)
            })

        // saved is asserted right after this call, so the service must report success before
        // returning.
        service().onSaveRequest(SaveRequest(arrayListOf(FillContext(1, structure, user.autofillId)), null, null), callback)

        assertTrue(saved)
        // The item is stored by the time the framework is told that the save succeeded.
        var items: List<InventoryItem>? = null
        // Reads the inventory through the data source and polls for the callback's result.
        GlobalScope.launch { dependencies.dataSource().fetchInventory { items = it } }
        waitFor("the stored items") { items != null }
        // single fails if the save produced no item with this title, or more than one.
        val item = items!!.single { it.title == "Netflix" }
        assertEquals("bob@example.com", item.username)
        assertEquals("s3cret", item.password)
        assertEquals("https://www.netflix.com", item.site)
    }
}
