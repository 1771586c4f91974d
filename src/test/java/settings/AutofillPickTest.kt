/*
 * End-to-end Robolectric test of V1 autofill against a shared StandInServer with
 * passwords_autofill_v2 set to OFF. It signs in through LaunchActivity and MainActivity, stores an
 * account item through the inventory use case, then builds a real form activity and
 * AssistStructure and calls PasswordsAutofillService.onFillRequest. Sending the single dataset's
 * authentication IntentSender starts a second MainActivity as the picker. Tapping the item's row
 * finishes the picker with a Dataset result. The @After hook restores the flag to ON and signs out
 * through whichever MainActivity signedIn holds, so the next test starts from onboarding.
 */
package settings

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.os.Looper
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import io.valt.valtandroid.autofill.PasswordsAutofillService
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboIntentSender
import standin.server.StandInServer
import valsavik.folder.InventoryItem
import valsavik.keyset.ItemType
import valsavik.resources.ViewIds

/** V1 autofill: the service's one dataset opens the app, the user picks an item, the app answers the filled dataset. */
@RunWith(RobolectricTestRunner::class)
class AutofillPickTest {
    /**
     * Assignments written to this server shape the app's flags; signOut puts passwords_autofill_v2
     * back to ON.
     */
    private val server = StandInServer.shared().install()
    /**
     * The MainActivity controller whose screen signOut watches. While it is null, signOut only
     * resets the flag.
     */
    private var signedIn: ActivityController<MainActivity>? = null

    /**
     * Checks the condition every 20 ms and drains the main looper between checks so posted UI work
     * and coroutine results land. The test fails with the given description after 60 seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The current screen is the primary navigation fragment, which is null until navigation has
     * settled.
     */
    private fun screen(main: ActivityController<MainActivity>) = main.get().supportFragmentManager.primaryNavigationFragment

    @After
    fun signOut() {
        server.assignments["passwords_autofill_v2"] = "ON"
        // The flag is reset before this early return, so it is restored even when a test fails
        // before signing in.
        val main = signedIn ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { screen(main) is OnboardingEntryScreen }
    }

    @Test
    fun pickingAnItemInTheAppAnswersTheFilledDataset() {
        // Set before the launch so the app starts with the V1 assignment.
        server.assignments["passwords_autofill_v2"] = "OFF"
        System.setProperty("standin.account.email", "pick@example.com")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        signedIn = main
        shadowOf(Looper.getMainLooper()).idle()
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().resume()
        // Any setup screen met on the way is marked as seen so the flow moves on toward the vault
        // list.
        waitFor("the vault list") { screen(main).also { (it as? SetupScreen<*>)?.behavior?.markAsSeen() } is ViewAllItemsScreen }
        var stored = false
        // Launched on GlobalScope so waitFor can keep draining the main looper while the
        // suspending use case runs its completion lambda.
        GlobalScope.launch {
            requiresInventory()!!.updateInventoryItemUseCase()(
                InventoryItem(UUID.randomUUID(), "Netflix", "n3tfl1x", "ada@example.com", "https://www.netflix.com", type = ItemType.ACCOUNT)
            ) { stored = true }
        }
        waitFor("the stored item") { stored }
        // The signed-in activity is stopped while the form and the picker run, and it is restarted
        // at the end.
        main.pause().stop()

        // The Netflix app's login form, as the framework hands it to the service.
        val form = Robolectric.buildActivity(Activity::class.java).setup().get()
        val user = EditText(form).apply { setAutofillHints("username") }
        val pass = EditText(form).apply { setAutofillHints("password") }
        form.setContentView(LinearLayout(form).apply { addView(user); addView(pass) })
        shadowOf(Looper.getMainLooper()).idle()
        // The structure captures the form's view tree, and the component name makes the request
        // appear to come from that app's package.
        val structure = AssistStructure(form, true, 0)
        structure.setActivityComponent(ComponentName("com.netflix.mediaclient", "com.netflix.mediaclient.Login"))
        var response: FillResponse? = null
        // Keeps the response; onFailure throws so that a failed fill fails the test.
        val callback = FillCallback(object : IFillCallback.Stub() {
            override fun onCancellable(cancellation: ICancellationSignal?) {}
            override fun onSuccess(result: FillResponse?) { response = result }
            override fun onFailure(requestId: Int, message: CharSequence?) = throw AssertionError(message)
        }, 1)
        // A fill request with id 1 and a single context whose focused id is the username field.
        Robolectric.buildService(PasswordsAutofillService::class.java).create().get()
            .onFillRequest(FillRequest(1, listOf(FillContext(1, structure, user.autofillId)), emptyList(), null, 0, null, null), CancellationSignal(), callback)

        // The framework starts the dataset's authentication when the user taps it.
        val application = RuntimeEnvironment.getApplication()
        // Cleared so that nextStartedActivity below returns the picker intent and not one started
        // earlier.
        shadowOf(application).clearNextStartedActivities()
        (response!!.datasets.single().authentication as RoboIntentSender).sendIntent(application, 0, null, null, null)
        // The picker is a new MainActivity, so signedIn switches to it until it finishes.
        val picker = Robolectric.buildActivity(MainActivity::class.java, shadowOf(application).nextStartedActivity).setup()
        signedIn = picker
        waitFor("the picker") { screen(picker) is ViewAllItemsScreen }
        val list = screen(picker)!!.requireView().findViewById<ViewGroup>(ViewIds.list)
        val netflix = { row: View -> row.findViewById<TextView>(ViewIds.titleText)?.text?.toString() == "Netflix" }
        waitFor("the Netflix row") {
            // Each poll measures and lays out the list at 1080 by 1920 by hand so that its rows
            // exist as children to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).any { netflix(list.getChildAt(it)) }
        }
        (0 until list.childCount).map { list.getChildAt(it) }.first(netflix).performClick()
        waitFor("the picker to finish") { picker.get().isFinishing }

        // Finishing with RESULT_OK and a Dataset under EXTRA_AUTHENTICATION_RESULT is how the
        // picker answers the authentication.
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).resultCode)
        val dataset = shadowOf(picker.get()).resultIntent.getParcelableExtra<Dataset>(AutofillManager.EXTRA_AUTHENTICATION_RESULT)!!
        // The dataset fills username then password, in the form's field order, with the stored
        // item's login values.
        assertEquals(listOf(user.autofillId, pass.autofillId), dataset.fieldIds)
        assertEquals(listOf("ada@example.com", "n3tfl1x"), dataset.fieldValues.map { it.textValue.toString() })
        // The picker is destroyed and the first activity is brought back into signedIn, so signOut
        // works through a live activity.
        picker.pause().stop().destroy()
        main.restart().resume()
        signedIn = main
    }
}
