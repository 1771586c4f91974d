package uikit

import android.content.Context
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

    private val context: Context = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.create().get()

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        pairs.fold(Robolectric.buildAttributeSet()) { b, (id, value) -> b.addAttribute(id, value) }.build()

    /** Each widget of the kit builds from its attributes; titles given as attributes are shown. */
    @Test
    fun eachWidgetInflatesWithItsAttributes() {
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
        )
        val views = widgets.mapValues { (name, attrs) ->
            Class.forName(name).getConstructor(Context::class.java, AttributeSet::class.java).newInstance(context, attrs) as View
        }
        fun textOf(name: String, id: Int) = views.getValue(name).findViewById<TextView>(id)!!.text.toString()
        assertEquals("Save", textOf("com.dropbox.common.dig.buttons.DigOneLineButton", R.id.one_line_button_title))
        assertEquals("Uploading", textOf("com.dropbox.common.android.ui.widgets.DeterminateProgressBarView", R.id.title))
    }
}
