/*
 * Inflates every generated view binding class through reflection, using an inflater from a themed
 * activity, and collects every failure into one assertion message. It also checks that two
 * settings rows show the titles their layouts set. The binding classes are found by listing the
 * compiled class directory on the test classpath.
 */
package uikit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valsavik.resources.R
import valsavik.viewbinding.SettingsScreenBinding
import java.io.File

/**
 * A bare Application keeps app-level setup out of these inflation checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewBindingInflationTest {

    /**
     * The theme is set before create, so views inflated through this activity's context resolve
     * the app's theme attributes.
     */
    private fun themedInflater(): LayoutInflater {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return LayoutInflater.from(controller.create().get())
    }

    /** Every binding inflates its layout; a layout that lacks a looked-up view makes bind throw. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // Needs the binding classes as files in a directory. If the package were inside a jar,
        // toURI would give a jar URI, and File would reject it with IllegalArgumentException.
        val dir = File(javaClass.classLoader!!.getResource("valsavik/viewbinding")!!.toURI())
        // Sorted so failures are reported in a stable order.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") || it.endsWith("Binding2.class") }.sorted()
        // The exact number of matching binding classes is pinned, so adding or removing one fails
        // here until this count is updated.
        assertEquals(60, names.size)
        val inflater = themedInflater()
        // ProfileHeaderBinding has no inflate: SettingsScreenBinding binds it on its include
        val failures = names.filter { it != "ProfileHeaderBinding.class" }.mapNotNull { name ->
            val klass = Class.forName("valsavik.viewbinding." + name.removeSuffix(".class"))
            // Every other binding must have a static inflate(LayoutInflater, ViewGroup, boolean).
            // If one lacks it, getMethod throws NoSuchMethodException, which fails the whole test
            // instead of being collected.
            val inflate = klass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // Each binding is inflated with no parent and not attached. Method.invoke wraps errors
            // in InvocationTargetException, so the cause gives the real exception when one is
            // present.
            runCatching { (inflate.invoke(null, inflater, null, false) as ViewBinding).root }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        // The message lists every failing binding, one per line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun settingsRowsShowTheTitlesTheirLayoutGives() {
        val binding = SettingsScreenBinding.inflate(themedInflater(), null, false)
        val context = binding.root.context
        // The sign-out row is reached through findViewById, while the export row exposes its title
        // as a property. Both are compared with the string resources.
        assertEquals(context.getString(R.string.sign_out), binding.signOutRow.findViewById<TextView>(R.id.actionTitle)!!.text.toString())
        assertEquals(context.getString(R.string.export), binding.exportRow.prefTitle.toString())
    }
}
