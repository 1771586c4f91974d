/*
 * Shows a wait-for-verification screen for the current account and polls every five seconds until
 * that account is verified. At that point it asks the eligible coordinator to initialize. The
 * RxJava subscription is started in onViewCreated, disposed in onStop, and started again in
 * onStart when it is missing or disposed. Each tick either runs the one-time initialization or
 * asks AccountPersistor to refresh all accounts with the stored auth token, which lets a later
 * tick see the verified flag. The buttons sign out through the root coordinator or request a new
 * verification email.
 */
package io.valt.valtandroid.launch.eligibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import androidx.core.text.HtmlCompat
import timber.log.Timber
import valsavik.authenticated.AccountPersistor
import app.di.rootProvider
import valsavik.eligibility.VerifyEmailDataSourceRemote
import valsavik.network2.Result
import valsavik.resources.DrawableIds
import valsavik.resources.StringIds2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import valsavik.viewbinding.VerifyEmailScreenBinding
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.eligible.RealEligibleCoordinator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class VerifyEmailScreen(
    private val coordinator: RealEligibleCoordinator,
    private val dataSource: EligibleAccountDataSourceLocal,
    private val verifyEmailDataSourceRemote: VerifyEmailDataSourceRemote,
    private val accountPersistor: AccountPersistor,
) : Fragment() {

    /**
     * Holds the running polling timer and is null until onViewCreated first sets it.
     */
    private var subscription: Disposable? = null
    /**
     * Ensures coordinator.initialize runs at most once for each fragment instance.
     */
    private var initialized = false

    @Suppress("DeprecatedCallableAddReplaceWith")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return with(VerifyEmailScreenBinding.inflate(layoutInflater, container, false)) {
            bindView(this)
            root
        }
    }

    override fun onStop() {
        super.onStop()
        subscription?.dispose()
    }

    override fun onStart() {
        super.onStart()
        // `isDisposed != false` is true both for null and for a disposed timer, so polling resumes
        // after onStop. On the first start, onViewCreated has already set a live timer, so no
        // second timer is made here.
        if (subscription?.isDisposed != false) subscription = startPolling()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription = startPolling()
    }

    // Checks the account every five seconds; errors are only logged.
    private fun startPolling(): Disposable = Observable.interval(5, TimeUnit.SECONDS).subscribe(
        ::onAccountCheck,
        Timber.Forest::e
    )

    /**
     * Observable.interval emits on RxJava's computation scheduler by default, so this runs off the
     * main thread. Once the account is verified and initialized, later ticks take the else branch
     * and keep refreshing accounts.
     */
    private fun onAccountCheck(@Suppress("UNUSED_PARAMETER") unused: Long) =
        if (dataSource.currentAccount.isVerified && !initialized) {
            coordinator.initialize()
            initialized = true
        } else accountPersistor.refreshAllAccounts(dataSource.authToken)

    private fun onSignOutClicked(view: View) =
        rootProvider.coordinator().signoutAccount()

    private fun onSendVerificationClicked(view: View) {
        // GlobalScope ties the request to no lifecycle, so it is not cancelled with the fragment.
        // Only Result.Success shows the snackbar, and every other result does nothing.
        GlobalScope.launch {
            when (verifyEmailDataSourceRemote.sendEmailVerification(dataSource.authToken)) {
                is Result.Success -> Snackbar.make(
                    view,
                    StringIds2.verification_email_sent_snack_bar,
                    Snackbar.LENGTH_SHORT
                ).show()

                else -> null
            }
        }
    }

    private fun bindView(binding: VerifyEmailScreenBinding) {
        binding.apply {
            envelopeImage.setImageResource(DrawableIds.verify_email_envelope_hold)
            title.setText(StringIds2.verify_email_title)
            // The email is inserted into the description text, then passed to HtmlCompat.fromHtml
            // before display.
            description1.text = HtmlCompat.fromHtml(
                getString(
                    StringIds2.verify_email_description_1,
                    dataSource.currentAccount.email
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            description2.text = getString(StringIds2.verify_email_description_2)
            signoutButton.setText(StringIds2.sign_out)
            // Signing out goes through the root coordinator, not the eligible coordinator passed
            // to this screen.
            signoutButton.setOnClickListener(::onSignOutClicked)
            primaryButton.setText(StringIds2.send_verification_email_button)
            primaryButton.setOnClickListener(::onSendVerificationClicked)
        }
    }
}
