/*
 * Checks that any request carrying an Authorization header goes over https to a host ending in
 * .dropbox.com or .dropboxapi.com, and throws RuntimeException otherwise. Requests without that
 * header are not checked, and the same request object is returned.
 */
package valsavik.http

import okhttp3.Request

object RequestSigningChecker {

    @JvmStatic
    fun validateSignedRequest(request: Request): Request {
        val hostName = request.url.toUri()

        if (request.header("Authorization") != null) {
            if (!"https".equals(hostName.scheme, true)) {
                throw RuntimeException("Only https requests should be signed.")
            }

            // The suffixes include the leading dot, so a bare dropbox.com host fails this check.
            if (!hostName.host.endsWith(".dropbox.com") && !hostName.host.endsWith(".dropboxapi.com")) {
                throw RuntimeException("Only requests to dropbox.com or dropboxapi.com should be signed.")
            }
        }

        return request
    }

}
