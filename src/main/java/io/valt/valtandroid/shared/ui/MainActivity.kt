package io.valt.valtandroid.shared.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import app.design.resources.ColorIds
import app.di.removeInvalidFragments
import app.di.rootProvider
import valsavik.logging.Logger
import valsavik.navigation.isBackEnabled
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import valsavik.sharing.BuildChannel
import valsavik.ui2.setActivityStatusBarColor
import valsavik.viewbinding.FragmentShellBinding
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal

/**
 * The single activity of the application, acting as a container for its UI.
 *
 * It hosts the fragment shell, an overlay view for overlay fragments and a protector view
 * that covers the content until the user unlocks the data with a biometric prompt.
 *
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: FragmentShellBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup the binding and associated views
        binding = FragmentShellBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActivityStatusBarColor(this, ColorIds.color__standard__background)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Make non-internal builds non-recordable
        if(rootProvider.getDeviceInfoDataSource().buildChannel != BuildChannel.INTERNAL)
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Inform the view host router view hosts to route to this activity
        ViewHostRouter.currentActivity = this

        // Inform the notification callback class that a new intent has been received
        rootProvider.getNotificationsDataSource().onMessageReceived(intent)

        // Launch the coordinator
        rootProvider.coordinator().launch()
    }

    override fun onStart() {
        super.onStart()
        ViewHostRouter.currentActivity = this
        supportFragmentManager.removeInvalidFragments()
        binding.fragmentShell.visibility = View.VISIBLE
        authorizeIfNeeded()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        rootProvider.getNotificationsDataSource().onMessageReceived(intent)
    }

    /**
     * Clearing the host before super.onStop stops routed views from reaching a stopped activity,
     * and protectData runs on every stop so the next onStart can ask for authorization.
     */
    override fun onStop() {
        ViewHostRouter.currentActivity = null
        rootProvider.getAutoLockDataSource().protectData()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While an overlay is visible, Back is swallowed so the overlay can only be closed through
        // hideOverlay.
        if(binding.overlayView.visibility == View.VISIBLE) {
            return
        }
        // A screen that disabled Back (a setup step while the device is onboarding) keeps it.
        if(supportFragmentManager.primaryNavigationFragment?.isBackEnabled == false) return
        super.onBackPressed()
        // If there are no fragments in the back stack, finish the activity
        if(supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }
    }

    fun authorizeIfNeeded() {
        val local = rootProvider.getAutoLockDataSource()
        // The current fragment is hidden before the prompt is shown, so the content stays covered
        // by the protector until onSuccess removes it; a cancel or an error hides both.
        if(local.requiresAuthorization()) {
            showProtector()
            buildBiometricPrompt(
                title = getString(StringIds2.unlock_biometric_prompt_title),
                description = getString(StringIds2.unlock_biometric_prompt_description),
                onSuccess = { unlockAndShow(local, this) },
                onCancel = { hideUnlockViews(this) },
                onError = { _, _ -> hideUnlockViews(this) }
            )
        } else {
            binding.fragmentProtector.visibility = View.GONE
        }
    }

    /**
     * Only onSuccess is required; cancel, failure and error default to no-ops, so a caller that
     * passes only onSuccess leaves the protector showing on those outcomes.
     */
    fun buildBiometricPrompt(title: String, description: String?, onSuccess: () -> Unit, onCancel: () -> Unit = { ignoreCancel() }, onFail: () -> Unit = { ignoreFail() }, onError: (errorCode: Int, errString: CharSequence) -> Unit = { errorCode, errString -> ignoreError(errorCode, errString)}): BiometricPrompt {
        val executor = ContextCompat.getMainExecutor(this)
        val prompt = BiometricPrompt(this, executor, BiometricCallback(onSuccess, onFail, onCancel, onError))
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
        // Above Android Q the prompt takes the flag set through setDeviceCredentialAllowed; older
        // versions need an explicit negative button label instead, so exactly one of the two branches
        // is applied.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            info.setDeviceCredentialAllowed(true)
        } else {
            info.setNegativeButtonText(getString(StringIds2.cancel))
        }
        description?.let {
            info.setDescription(it)
        }
        prompt.authenticate(info.build())
        return prompt
    }

    fun showProtector() {
        supportFragmentManager.primaryNavigationFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }

        binding.fragmentProtector.visibility = View.VISIBLE
        window.setStatusBarColor(ContextCompat.getColor(this, ColorIds.raw__black__80))
    }

    companion object {
        private fun unlockAndShow(local: AutoLockDataSourceLocal, activity: MainActivity) {
            local.unlockData()
            // unlockAndShow is reached from the biometric callback; posting to the main looper
            // makes the fragment removal happen on the main thread.
            Handler(Looper.getMainLooper()).post { removeCurrentFragmentOnMain(activity) }
        }

        private fun removeCurrentFragmentOnMain(activity: MainActivity) {
            activity.removeCurrentFragment()
        }

        private fun hideUnlockViews(activity: MainActivity) {
            // On cancel the shell and protector are both hidden, so nothing is shown until onStart
            // makes the shell visible again.
            activity.window.setStatusBarColor(activity.getColor(ColorIds.color__standard__background))
            activity.binding.fragmentShell.visibility = View.GONE
            activity.binding.fragmentProtector.visibility = View.GONE
        }

        private fun ignoreFail() {}
        private fun ignoreError(errorCode: Int, errString: CharSequence) {}
        private fun ignoreCancel() {}
    }

    private class BiometricCallback(private val onSuccess: () -> Unit, private val onFail: () -> Unit, private val onCancel: () -> Unit, private val onError: (errorCode: Int, errString: CharSequence) -> Unit): BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when(errorCode) {
                // System cancel, user cancel and the negative button are all treated as a cancel;
                // every other error code goes to onError.
                BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    Logger.instance.log("Biometric cancelled [$errorCode]: $errString")
                    onCancel()
                }
                else -> {
                    Logger.instance.log("Biometric error [$errorCode]: $errString")
                    onError(errorCode, errString)
                }
            }
        }

        override fun onAuthenticationFailed() {
            onFail()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            onSuccess()
        }
    }

    fun showOverlay(fragment: Fragment) {
        // Fragment transactions on a finishing or destroyed activity are skipped entirely rather
        // than attempted.
        if(isFinishing || isDestroyed) return

        setActivityStatusBarColor(this, ColorIds.color__standard__background)
        binding.overlayView.visibility = View.VISIBLE
        supportFragmentManager.primaryNavigationFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
        // The current fragment is hidden first and the overlay fragment then replaces whatever
        // sits in overlay_view, so only the overlay is visible.
        supportFragmentManager.beginTransaction().replace(ViewIds.overlay_view, fragment).commit()
    }

    fun hideOverlay() {
        if(isFinishing || isDestroyed) return

        if(binding.overlayView.visibility == View.VISIBLE) {
            supportFragmentManager.primaryNavigationFragment?.let {
                supportFragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
            }
            binding.overlayView.visibility = View.GONE
        }
    }

    fun addFragmentToShell(fragment: Fragment) {
        if(isFinishing || isDestroyed) return

        setActivityStatusBarColor(this, ColorIds.color__standard__background)
        binding.fragmentShell.setBackgroundColor(getColor(ColorIds.color__standard__background))
        // The transaction is tagged with the fragment's simple class name, so two fragments of the
        // same class share one back-stack name.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_shell, fragment)
            .setPrimaryNavigationFragment(fragment)
            .addToBackStack(fragment::class.java.simpleName)
            .commit()
    }

    fun removeCurrentFragment() {
        supportFragmentManager.primaryNavigationFragment?.let {
            supportFragmentManager.beginTransaction()
                .show(it)
                .commitAllowingStateLoss()
        }
        // The protector is hidden even when no current fragment exists to remove.
        binding.fragmentProtector.visibility = View.GONE
    }

    fun clearFragmentStack() {
        if(isFinishing || isDestroyed) return
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry; the remaining
            // fragments are then removed in one transaction and executePendingTransactions runs straight
            // after it.
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                transaction.remove(it)
            }
            transaction.commit()
            supportFragmentManager.executePendingTransactions()
        } catch(t: Throwable) {
            // Failures while clearing the fragments are ignored.
        }
    }

    fun resetToFragment(fragment: Fragment) {
        if(isFinishing || isDestroyed) return

        if(supportFragmentManager.primaryNavigationFragment != null) {
            fragment::class.java
        }
        // The stack is cleared before the new fragment is added, so it becomes the only entry in
        // the shell.
        clearFragmentStack()
        addFragmentToShell(fragment)
    }
}
