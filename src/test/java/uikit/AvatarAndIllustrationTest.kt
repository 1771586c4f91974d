/*
 * Checks two UI pieces on a plain themed activity, outside the app's own flow. The avatar check
 * sets a view state, drains the main looper so the state is composed, then reads the Compose
 * semantics tree under the avatar to list the texts and content descriptions it shows. The
 * illustration check inflates the sunset layout and polls until its animation composition has
 * loaded and the view is visible.
 */
package uikit

import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dropbox.common.avatar.view.AvatarComposeView
import com.dropbox.common.avatar.view.AvatarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import androidx.core.view.isVisible
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import valsavik.avatar.AvatarViewState
import valsavik.resources.R
import valsavik.ui2.createTitledImage
import valsavik.viewbinding.FragmentEnrollmentSunsetBinding

/**
 * A bare Application replaces the app's own, so no app-level setup runs before these views are
 * built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AvatarAndIllustrationTest {

    /**
     * The theme is set on the not-yet-created activity, so it is already in place when setup runs
     * onCreate and views resolve theme attributes.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.setup().get()

    /** Texts and content descriptions the avatar's composition shows. */
    private fun shown(avatar: AvatarView, state: AvatarViewState): Pair<List<String>, List<String>> {
        avatar.setViewState(state)
        // Runs the queued main-thread work so the new state has been composed before the semantics
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Assumes the avatar's first child is its compose view and that view's first child is the
        // compose root. Any other structure makes these casts throw ClassCastException.
        val root = (avatar.getChildAt(0) as AvatarComposeView).getChildAt(0) as ViewRootForTest
        // Unmerged nodes, so each text and description comes from the node that holds it and is
        // not folded into a parent.
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        return nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } to
            nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    @Test
    fun avatarShowsInitialsForANameAndTheLogoForASite() {
        val avatar = AvatarView(activity)
        activity.setContentView(avatar)

        // A state built from a two-word name shows its two initials as text and carries no content
        // description.
        assertEquals(listOf("AL") to emptyList<String>(), shown(avatar, AvatarViewState("Ada Lovelace")))

        // The titled image takes its drawable from the resource named by the third argument. Its
        // logo is drawn rather than written, so only the title's first letter appears, as a
        // description.
        val site = createTitledImage(activity, "Google", "ps_small_google")
        assertEquals(R.drawable.ps_small_google, site.drawableResId)
        assertEquals(emptyList<String>() to listOf("G"), shown(avatar, site))
    }

    @Test
    fun sunsetIllustrationLoadsFromItsRawZip() {
        val binding = FragmentEnrollmentSunsetBinding.inflate(LayoutInflater.from(activity), null, false)
        // The composition loads asynchronously. The loop sleeps and drains the main looper until a
        // composition appears or ten seconds of wall time pass, and the asserts below report a
        // timeout as a failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (binding.illustration.composition == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(binding.illustration.composition)
        assertTrue(binding.illustration.isVisible)
    }
}
