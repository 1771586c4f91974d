/*
 * Implements CrashReporterManager over SentryWrapper. start initializes Sentry and passes the
 * options to the configurer, and initialize copies each feature gate value from the repository
 * into a tag prefixed "fg.". The remaining setters forward attributes, the device id and the user
 * id as tags or a user.
 */
package app.sentry

import valsavik.crashreporting.CrashReporterManager
import valsavik.crashreporting.FeatureGateRepository

class SentryMetadataReporter(
    private val sentryWrapper: SentryWrapper,
    private val sentryOptionsConfiguration: SentryOptionsConfigurer,
    private val featureGateMetadataProcessor: FeatureGateRepository
) : CrashReporterManager {

    override fun initialize() {
        // Only the gates held by the repository when this runs become tags. For example, a gate
        // "x" with value "on" becomes tag "fg.x" = "on".
        featureGateMetadataProcessor.getFeatureGateValues().forEach { (name, value) ->
            sentryWrapper.setTag("fg.$name", value)
        }
    }

    override fun start() {
        sentryWrapper.initialize { options -> sentryOptionsConfiguration.configure(options) }
    }

    override fun setRepositoryFeatureGates(
        repositoryName: String,
        featureGates: Map<String, String>
    ) {
        // This only stores the gates in the repository and sets no tags.
        featureGateMetadataProcessor.addRepositoryFeatureGates(repositoryName, featureGates)
    }

    override fun setAttribute(attribute: String, value: String) {
        sentryWrapper.setTag(attribute, value)
    }

    override fun setDeviceId(deviceId: String) {
        sentryWrapper.setTag("deviceId", deviceId)
    }

    override fun setUserIdentifier(identifier: String?) {
        // A null identifier still sets a User, whose id is null.
        val user = io.sentry.protocol.User()
        user.setId(identifier)
        sentryWrapper.setUser(user)
    }
}
