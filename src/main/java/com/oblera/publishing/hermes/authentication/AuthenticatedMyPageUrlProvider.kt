/*
 * Returns the given base URL unchanged as the privacy settings address, adding no parameters.
 */
package com.oblera.publishing.hermes.authentication

import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider

class AuthenticatedMyPageUrlProvider : PrivacySettingsUrlProvider {
    override suspend fun buildPrivacySettingsUrl(baseUrl: String): String {
        return baseUrl
    }
}
