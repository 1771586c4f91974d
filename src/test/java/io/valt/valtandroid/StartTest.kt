/*
 * Starts the app the way the launcher does, using Robolectric, and checks which screen the main
 * activity lands on and how the auto-lock protector answers the biometric prompt. startMain builds
 * LaunchActivity, takes the intent it started, asserts that the intent targets MainActivity and
 * builds that activity from it. It then idles the main looper so queued navigation runs before any
 * assertion. Tests that set state on rootProvider do so before calling startMain, because the
 * start-up path reads that state. promptCallback lets a test report success or an error exactly as
 * the prompt would.
 */
package io.valt.valtandroid

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.rootProvider
import io.valt.valtandroid.authentication.resetAccount.ResetAccountSuccessScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valsavik.resources.ViewIds

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun startMain(): MainActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The launch activity hands off by starting another activity; the shadow records that
        // intent instead of running it, so the test takes it here and passes it to the next
        // controller.
        val intent = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Posted work such as fragment transactions runs only when the looper is idled; without
        // this step the primary navigation fragment may not be set yet.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun startReachesOnboarding() {
        val main = startMain()
        assertTrue(main.supportFragmentManager.primaryNavigationFragment is OnboardingEntryScreen)
        val signIn = main.findViewById<Button>(ViewIds.signInButton)!!
        assertEquals("Sign in", signIn.text.toString())
        assertTrue(signIn.isShown)
        // The texts stand at 4.5:1 or more on the shell, and the button's word on its fill.
        val shell = (main.binding.fragmentShell.background as ColorDrawable).color
        // calculateContrast gives the ratio between two colors' relative luminances, from 1 to 21;
        // 4.5 is the threshold asserted for both pairs.
        assertTrue(ColorUtils.calculateContrast(main.findViewById<TextView>(ViewIds.titleTextView)!!.currentTextColor, shell) >= 4.5)
        // The button's fill comes from its tint list for its current drawable state, with 0 as the
        // fallback color when no state matches.
        assertTrue(ColorUtils.calculateContrast(signIn.currentTextColor, signIn.backgroundTintList!!.getColorForState(signIn.drawableState, 0)) >= 4.5)
    }

    @Test
    fun startAfterAccountResetShowsResetSuccess() {
        // This is set before startMain because the start-up path reads it to choose the first
        // screen.
        rootProvider.coordinator().accountWasReset = true
        val main = startMain()
        assertTrue(main.supportFragmentManager.primaryNavigationFragment is ResetAccountSuccessScreen)
    }

    @Test
    fun autoLockPromptShowsAndUnlocks() {
        val autoLock = rootProvider.getAutoLockDataSource()
        autoLock.autoLockEnabled = true
        val main = startMain()
        assertTrue(autoLock.requiresAuthorization())
        assertEquals(View.VISIBLE, main.binding.fragmentProtector.visibility)

        val callback = promptCallback(main)
        // AuthenticationResult has no public constructor, so reflection builds one with no crypto
        // object and the biometric result type.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        callback.onAuthenticationSucceeded(result)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(autoLock.requiresAuthorization())
        assertEquals(View.GONE, main.binding.fragmentProtector.visibility)
    }

    @Test
    fun aLockedOutPromptTakesTheProtectorDownLikeACancel() {
        val autoLock = rootProvider.getAutoLockDataSource()
        autoLock.autoLockEnabled = true
        val main = startMain()
        // A lockout leaves authorization still required, yet hides both the protector and the
        // fragment shell.
        promptCallback(main).onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(autoLock.requiresAuthorization())
        assertEquals(View.GONE, main.binding.fragmentProtector.visibility)
        assertEquals(View.GONE, main.binding.fragmentShell.visibility)
    }

    /**
     * getClientCallback is not public, so reflection calls it on the activity-scoped
     * BiometricViewModel that ViewModelProvider returns for main.
     */
    private fun promptCallback(main: MainActivity) =
        BiometricViewModel::class.java.getDeclaredMethod("getClientCallback").apply { isAccessible = true }
            .invoke(ViewModelProvider(main)[BiometricViewModel::class.java]) as BiometricPrompt.AuthenticationCallback
}
