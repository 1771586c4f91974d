/*
 * Builds each widget of the kit from attribute sets made by Robolectric, and checks that titles
 * and a width cap come through. Separate tests wire listeners to switches, toolbars, a banner,
 * dialogs and a password field, then fire them. Dialog tests need a host activity that implements
 * the listener interfaces and an Application that supplies an event listener, so those tests swap
 * in small nested classes through @Config. Most views share one themed activity context built once
 * per test instance.
 */
package uikit

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import com.dropbox.common.android.ui.dialogs.DbxAlertDialogFragment
import com.dropbox.common.android.ui.dialogs.SimpleConfirmDialogFragForActivities
import com.dropbox.common.android.ui.widgets.Banner
import com.dropbox.common.android.ui.widgets.BottomToolbarView
import com.dropbox.common.android.ui.widgets.DbxToolbar
import com.dropbox.common.android.ui.widgets.edittext.password.PasswordStrengthTextInputLayout
import com.dropbox.common.android.ui.widgets.listitems.DbxListItemWithSwitch
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import valsavik.dialog.MessageDialogs
import valsavik.analytics2.AnalyticsEvent
import valsavik.analytics2.BaseEvent
import valsavik.analytics2.EventListener
import valsavik.analytics2.EventListenerProvider
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valsavik.resources.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WidgetKitTest {

    /**
     * Theme before create, so widgets built with this context resolve the app's theme attributes.
     */
    private val context: Context = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.create().get()

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        pairs.fold(Robolectric.buildAttributeSet()) { b, (id, value) -> b.addAttribute(id, value) }.build()

    /** Each widget of the kit builds from its attributes; titles given as attributes are shown. */
    @Test
    fun eachWidgetInflatesWithItsAttributes() {
        // Widgets are named by class, so each is built through reflection below. A wrong name
        // makes Class.forName throw ClassNotFoundException.
        val widgets = mapOf(
            "com.dropbox.common.dig.buttons.DigOneLineButton" to attrs(R.attr.title to "Save"),
            "com.dropbox.common.dig.buttons.DigTwoLineButton" to attrs(),
            "com.dropbox.common.android.ui.widgets.DeterminateProgressBarView" to attrs(R.attr.titleText to "Uploading"),
            "com.dropbox.common.android.ui.elements.BarGraphView" to attrs(),
            "com.dropbox.common.android.ui.elements.DbxCircularProgressBar" to attrs(),
            "com.dropbox.common.android.ui.elements.DbxHorizontalProgressBar" to attrs(),
            "com.dropbox.common.android.ui.widgets.CollapsibleHalfSheetView" to attrs(R.attr.collapsedHeight to "120dp"),
            "com.dropbox.common.android.ui.widgets.FastScrollRecyclerView" to attrs(R.attr.scroller to "@drawable/fastscroll_thumb"),
            "com.dropbox.common.android.ui.widgets.LayeredImageView" to attrs(R.attr.cornerRadius to "4dp", R.attr.borderEnabled to "true"),
            "com.dropbox.common.android.ui.widgets.OneVisibleViewLayout" to attrs(),
            "com.dropbox.common.android.ui.widgets.listitems.NotificationListItem" to attrs(),
            "com.dropbox.common.android.ui.widgets.TextureVideoView" to attrs(),
            "com.dropbox.common.android.ui.widgets.AutoGridRecyclerView" to attrs(android.R.attr.columnWidth to "80dp"),
            "com.dropbox.common.android.ui.widgets.LottieIllustration" to attrs(R.attr.illustration to "@raw/sunset_illustration"),
            "com.dropbox.common.android.ui.widgets.DbxToolbar" to attrs(),
            "com.dropbox.common.android.ui.widgets.DbxToolbarLayout" to attrs(),
            "com.dropbox.common.android.ui.widgets.BottomToolbarView" to attrs(),
            "com.dropbox.common.android.ui.widgets.Banner" to attrs(R.attr.onboardingTitle to "Autofill"),
            "com.dropbox.common.android.ui.widgets.OnboardingPage" to attrs(R.attr.onboardingPageTitle to "Welcome"),
            "com.dropbox.common.android.ui.widgets.FullscreenImageTitleTextButtonView" to attrs(R.attr.titleText to "All set"),
            "com.dropbox.common.android.ui.widgets.InterceptTouchCoordinatorLayout" to attrs(),
            "com.dropbox.common.android.ui.widgets.edittext.DbxEditText" to attrs(),
            "com.dropbox.common.android.ui.widgets.edittext.password.PasswordStrengthTextInputLayout" to attrs(),
            "com.dropbox.common.android.ui.widgets.listitems.DbxListItem" to attrs(R.attr.dbxListItemTitleText to "Row"),
            "com.dropbox.common.android.ui.widgets.listitems.DbxListItemWithCheckbox" to attrs(),
            "com.dropbox.common.android.ui.widgets.listitems.DbxListItemWithRightIcon" to attrs(),
            "com.dropbox.common.android.ui.widgets.listitems.DbxListItemWithRightText" to attrs(R.attr.dbxListItemRightText to "On"),
            "com.dropbox.common.android.ui.widgets.listitems.DbxGridItem" to attrs(),
            "com.dropbox.common.android.ui.components.controls.DbxSwitchBlue" to attrs(),
            "com.dropbox.common.android.ui.elements.SharedContentHeaderView" to attrs(),
            "com.dropbox.common.android.ui.widgets.AnimatableButton" to attrs(),
            "com.dropbox.common.android.ui.widgets.AtMostWidthFrameLayout" to attrs(),
            "com.dropbox.common.android.ui.widgets.AutofitRecyclerView" to attrs(android.R.attr.maxWidth to "80dp"),
            "com.dropbox.common.android.ui.widgets.CustomSwipeRefreshLayout" to attrs(),
            "com.dropbox.common.android.ui.widgets.MaxHeightScrollView" to attrs(),
            "com.dropbox.common.android.ui.widgets.MaxSizeBoundedLinearLayout" to attrs(R.attr.dbxMaxWidth to "100dp"),
            "com.dropbox.common.android.ui.widgets.SpotlightView" to attrs(),
            "com.dropbox.common.android.ui.widgets.edittext.email.EmailTextView" to attrs(),
        )
        // Every listed widget must have a public (Context, AttributeSet) constructor. A missing
        // one throws NoSuchMethodException, and a constructor failure surfaces wrapped in
        // InvocationTargetException.
        val views = widgets.mapValues { (name, attrs) ->
            Class.forName(name).getConstructor(Context::class.java, AttributeSet::class.java).newInstance(context, attrs) as View
        }
        // Fails with a null assertion if the widget has no child with that id.
        fun textOf(name: String, id: Int) = views.getValue(name).findViewById<TextView>(id)!!.text.toString()
        assertEquals("Save", textOf("com.dropbox.common.dig.buttons.DigOneLineButton", R.id.one_line_button_title))
        assertEquals("Uploading", textOf("com.dropbox.common.android.ui.widgets.DeterminateProgressBarView", R.id.title))
        assertEquals("Autofill", textOf("com.dropbox.common.android.ui.widgets.Banner", R.id.onboarding_banner_title))
        assertEquals("Welcome", textOf("com.dropbox.common.android.ui.widgets.OnboardingPage", R.id.onboarding_page_title))
        assertEquals("All set", textOf("com.dropbox.common.android.ui.widgets.FullscreenImageTitleTextButtonView", R.id.title))
        val bounded = views.getValue("com.dropbox.common.android.ui.widgets.MaxSizeBoundedLinearLayout")
        // Measured with an exact width of 2000 px and an unspecified height. The measured width
        // must be capped at 100dp in pixels: 100 px at density 1, or 200 px at density 2.
        bounded.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals((100 * context.resources.displayMetrics.density).toInt(), bounded.measuredWidth)
    }

    /** A switch row shows its title and reports the switch being turned on. */
    @Test
    fun switchListItemShowsTitleAndReportsToggle() {
        // The title comes from the attribute set. The change listener records the new checked
        // state.
        val item = DbxListItemWithSwitch(context, attrs(R.attr.dbxListItemTitleText to "Auto-lock"))
        var checked: Boolean? = null
        item.setSwitchChangeListener { _, isChecked -> checked = isChecked }
        // A click toggles the switch, so expecting true relies on it starting off.
        item.switchView.performClick()
        assertEquals("Auto-lock", item.titleView.text.toString())
        assertEquals(true, checked)
    }

    /** Tapping an enabled bottom-toolbar item hands that menu item to the registered listener. */
    @Test
    fun bottomToolbarItemClickReachesListener() {
        val toolbar = BottomToolbarView(context)
        // A real menu item from a MenuBuilder. The toolbar makes one child view per item, in list
        // order, so child 0 is this item.
        val share = MenuBuilder(context).add("Share")
        toolbar.setMenuItems(listOf(share))
        val clicked = mutableListOf<MenuItem>()
        // The listener is added to the toolbar's click relay and returns true. The test then
        // expects the very same MenuItem instance to be handed to it.
        toolbar.clickRelay.add(BottomToolbarView.MenuItemClickListener { clicked.add(it); true })
        toolbar.getChildAt(0).performClick()
        assertEquals(listOf(share), clicked)
        assertEquals("Share", toolbar.getChildAt(0).findViewById<TextView>(R.id.title_view).text.toString())
    }

    /** The banner's call to action and its dismiss button each fire their own listener. */
    @Test
    fun bannerActionAndDismissFire() {
        val banner = Banner(context, attrs(R.attr.onboardingTitle to "Turn on autofill", R.attr.onboardingCallToAction to "Set up"))
        val fired = mutableListOf<String>()
        banner.setActionListener { fired.add("action") }
        banner.setOnDismissListener { fired.add("dismiss") }
        // The contents area fires the action listener and the dismiss view fires the dismiss
        // listener. The expected list order follows the click order.
        banner.findViewById<View>(R.id.onboarding_banner_contents).performClick()
        banner.findViewById<View>(R.id.onboarding_banner_dimiss).performClick()
        assertEquals(listOf("action", "dismiss"), fired)
        assertEquals("Set up", banner.findViewById<TextView>(R.id.onboarding_banner_call_to_action).text.toString())
    }

    /** The toolbar's back button gets its description and reports the navigation tap. */
    @Test
    fun toolbarBackButtonFires() {
        val toolbar = DbxToolbar(context)
        var tapped = false
        // Setting the back icon gives the navigation button its content description, which is then
        // used to find that button among the toolbar's children.
        toolbar.setNavigationIcon(DbxToolbar.NavigationIcon.BACK)
        toolbar.setNavigationOnClickListener { tapped = true }
        toolbar.title = "Vault"
        assertEquals(context.getString(R.string.toolbar_back_button), toolbar.navigationContentDescription)
        assertEquals("Vault", toolbar.titleView!!.text.toString())
        // first throws NoSuchElementException if no child carries that description.
        val nav = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it.contentDescription == toolbar.navigationContentDescription }
        nav.performClick()
        assertTrue(tapped)
    }

    /**
     * The dialog fragment reports its positive click to the activity through the AlertListener
     * interface. The counter records how many clicks arrived.
     */
    class AlertHost : androidx.appcompat.app.AppCompatActivity(), DbxAlertDialogFragment.AlertListener {
        var positive = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            // Theme before super.onCreate, so the AppCompat setup in the superclass sees it.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun onPositiveClicked() { positive++ }
    }

    private fun <T : androidx.fragment.app.DialogFragment> show(host: androidx.fragment.app.FragmentActivity, fragment: T): AlertDialog {
        fragment.show(host.supportFragmentManager, null)
        // Runs the show transaction at once, so the fragment's dialog exists on return. If the
        // fragment built a dialog other than an AlertDialog, the cast throws.
        host.supportFragmentManager.executePendingTransactions()
        return fragment.dialog as AlertDialog
    }

    /** Dialogs log their events through the application, which must provide the listener. */
    class ListenerApp : android.app.Application(), EventListenerProvider {
        /**
         * Records each event's name. Tag events are ignored, and a fresh list exists for each
         * application instance, so each test sees only its own events.
         */
        val events = mutableListOf<String>()
        override fun getListener(): EventListener = object : EventListener {
            override fun onEvent(event: AnalyticsEvent) { events.add(event.eventName) }
            override fun onTagEvent(event: BaseEvent) {}
        }
    }

    /** The alert dialog shows its message and its positive button reaches the host activity. */
    @Test
    @Config(application = ListenerApp::class)
    fun alertDialogPositiveButtonReachesHost() {
        val host = Robolectric.buildActivity(AlertHost::class.java).setup().get()
        val fragment = DbxAlertDialogFragment().apply {
            arguments = Bundle().apply {
                // Arguments are passed under string keys that the fragment reads when it builds
                // its dialog.
                putString("ARG_MESSAGE", "Delete this item?")
                putString("ARG_POSITIVE_BUTTON_CAPTION", "Delete")
            }
        }
        val dialog = show(host, fragment)
        assertEquals("Delete", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Click handling may post work to the main looper, so the looper is drained before the
        // count is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(1, host.positive)
    }

    /**
     * The type argument ties onConfirmed to AlertHost, so the fragment hands its host as that
     * type.
     */
    class ConfirmFrag : SimpleConfirmDialogFragForActivities<AlertHost>() {
        var confirmed: Activity? = null
        override fun onConfirmed(activity: AlertHost) { confirmed = activity }
    }

    /** The confirm dialog hands its host activity to onConfirmed. */
    @Test
    @Config(application = ListenerApp::class)
    fun confirmDialogConfirmReachesActivity() {
        val host = Robolectric.buildActivity(AlertHost::class.java).setup().get()
        val fragment = ConfirmFrag().apply {
            arguments = Bundle().apply {
                putString("ARG_BODY_STRING", "Sign out?")
                putInt("ARG_CONFIRM_BUTTON_RES_ID", R.string.toolbar_back_button)
            }
        }
        val dialog = show(host, fragment)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The very activity that hosted the dialog must be the one passed to onConfirmed.
        assertEquals(host, fragment.confirmed)
    }

    /** The message dialog shows the given text. */
    @Test
    fun messageDialogShowsText() {
        val dialog = MessageDialogs.createMessageDialog(context, "Saving...")
        // Showing creates the dialog's content, so the message view can be looked up after this.
        dialog.show()
        assertEquals("Saving...", dialog.findViewById<TextView>(R.id.message_text)!!.text.toString())
    }

    /** The password field labels a short password weakest and a long random one strongest. */
    @Test
    fun passwordStrengthLabelFollowsText() {
        // An activity host is used rather than the shared context. The layout is set as its
        // content, so the field is attached before any text is entered.
        val host = Robolectric.buildActivity(AlertHost::class.java).setup().get()
        val layout = PasswordStrengthTextInputLayout(host)
        val edit = com.google.android.material.textfield.TextInputEditText(layout.context)
        // The edit text becomes the layout's input field, and its text changes drive the helper
        // text below.
        layout.addView(edit)
        host.setContentView(layout)
        // The helper text is read right after setText with no looper idle, so the label must
        // update synchronously on each text change.
        edit.setText("abc")
        assertEquals(host.getString(R.string.password_strength_0), layout.helperText.toString())
        edit.setText("q7#Vd!x9Lr-2mZp@Wk4s")
        assertEquals(host.getString(R.string.password_strength_4), layout.helperText.toString())
    }
}
