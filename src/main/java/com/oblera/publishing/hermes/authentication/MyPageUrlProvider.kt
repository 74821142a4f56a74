/*
 * Picks the privacy settings URL builder by login state, passing the same base URL to one of two
 * injected PrivacySettingsUrlProvider instances.
 */
package com.oblera.publishing.hermes.authentication

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider

class MyPageUrlProvider(
    private val authenticator: Authenticator,
    private val authenitcatedSettingsUrlProvider: PrivacySettingsUrlProvider,
    private val nonAuthenticatedSettingsUlrProvider: PrivacySettingsUrlProvider
) : PrivacySettingsUrlProvider {

    override suspend fun buildPrivacySettingsUrl(baseUrl: String): String {
        // Only a LoggedIn status goes to the authenticated provider; any other status goes to the
        // non-authenticated one.
        return if (authenticator.authStatus is UserAuthStatus.LoggedIn) {
            authenitcatedSettingsUrlProvider.buildPrivacySettingsUrl(baseUrl)
        } else {
            nonAuthenticatedSettingsUlrProvider.buildPrivacySettingsUrl(baseUrl)
        }
    }
}
