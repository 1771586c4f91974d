/*
 * Fills SentryAndroidOptions for the Android SDK: the DSN, ANR settings, an environment from the
 * build channel, an event filter that also adds tags, and tracing and profiling settings. The
 * sampling config comes from a provider that is resolved whenever a value is needed. The tag
 * decorators are providers that are called once per sent event.
 */
package app.sentry

import valsavik.buildinfo.BuildInfo
import valsavik.buildinfo.toBuildChannel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.exception.ExceptionMechanismException
import io.sentry.exception.SentryHttpClientException
import io.sentry.protocol.SentryTransaction
import java.util.Locale

class SentryOptionsConfigurator(
    private val sentryOptions: DsnProvider,
    private val dsnValidator: DsnConfigurer,
    private val buildInfo: BuildInfo,
    private val sentryFeatureGates: javax.inject.Provider<SamplingConfig>,
    private val tagDecorators: Map<String, javax.inject.Provider<String>>,
) : SentryOptionsConfigurer {

    override fun configure(options: SentryAndroidOptions) {
        // Passes the DSN to the validator before the options receive it; the DSN is read twice,
        // once for each.
        dsnValidator.setDsn(sentryOptions.dsn)
        options.setDsn(sentryOptions.dsn)
        options.setAttachScreenshot(false)
        // The sampling config provider is resolved here and twice more in configureTracing, so
        // each read takes whatever that provider returns at the time.
        options.setAnrEnabled(sentryFeatureGates.get().isAnrEnabled)
        options.setAttachAnrThreadDump(true)
        // The ROOT locale keeps the lowercase environment name the same on every device locale.
        options.setEnvironment(buildInfo.toBuildChannel().name.lowercase(Locale.ROOT))
        // Returning null from this callback drops the event; otherwise the same event is returned
        // with the extra tags.
        options.setBeforeSend { event, _ ->
            // Filter out sentry http exceptions
            if (event.throwableMechanism is ExceptionMechanismException) {
                val throwable = event.throwableMechanism as ExceptionMechanismException
                if (throwable.throwable is SentryHttpClientException) {
                    return@setBeforeSend null
                }
            }

            // Each decorator provider is called for each event, so tag values reflect the moment
            // of sending.
            for (entry in tagDecorators.entries) {
                event.setTag(entry.key, entry.value.get())
            }

            event
        }
        options.addInAppInclude("com.dropbox")
        configureTracing(options)
    }

    private fun configureTracing(options: SentryAndroidOptions) {
        options.setTracesSampleRate(sentryFeatureGates.get().tracingRate)
        options.setProfilesSampleRate(sentryFeatureGates.get().profilingRate)
        options.setEnableUserInteractionTracing(true)
        options.setEnableAppStartProfiling(true)
        // Idle timeout is given in milliseconds, here one second.
        options.setIdleTimeout(1000L)
        options.setBeforeSendTransaction { transaction, _ ->
            removeInitialDisplaySpans(transaction)
            transaction
        }
    }

    companion object {
        // Drops the "DropboxBrowser initial display" spans from the transaction.
        fun removeInitialDisplaySpans(transaction: SentryTransaction) {
            // The match is exact and case-sensitive, so a span with a null or different
            // description is kept.
            transaction.spans.removeIf { span -> span.description == "DropboxBrowser initial display" }
        }
    }
}
