/*
 * Produces an X509TrustManager from the platform's default TrustManagerFactory. The factory is
 * seeded either with its default trust source or with a fresh key store that holds only the system
 * entries of AndroidCAStore.
 */
package valsavik.security

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustManagers {
    companion object {
        /**
         * The platform's trust manager. With pin, it trusts only the certificates the system
         * ships ("system:" entries of the AndroidCAStore), so a CA that a user or a tool added to
         * the device is not trusted.
         */
        fun create(pin: Boolean): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore makes the factory fall back to its default trust source.
            factory.init(if (pin) systemCertificates() else null)
            // first() throws NoSuchElementException if the factory yields no X509 trust manager.
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        private fun systemCertificates(): KeyStore {
            val deviceStore = KeyStore.getInstance("AndroidCAStore")
            deviceStore.load(null)
            val pinned = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates the new store empty before the entries are copied in.
            pinned.load(null)
            for (alias in deviceStore.aliases()) {
                if (alias.startsWith("system:")) {
                    pinned.setCertificateEntry(alias, deviceStore.getCertificate(alias))
                }
            }
            return pinned
        }
    }
}
