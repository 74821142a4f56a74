/*
 * Builds a privacy settings URL for users who are not logged in by exchanging the current Pulse
 * JWE token for a code through MyPageService and appending it as the pulseCode query parameter.
 */
package com.oblera.publishing.hermes.authentication

import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider
import com.oblera.publishing.hermes.core.network.mypage.MyPageService
import com.oblera.pulse.tracker.environment.PulseEnvironment

class NotAuthenticatedMyPageUrlProvider(
    private val pulseEnvironment: PulseEnvironment,
    private val myPageService: MyPageService
) : PrivacySettingsUrlProvider {
    override suspend fun buildPrivacySettingsUrl(baseUrl: String): String {
        // A missing token fails the call with NullPointerException before any network request is
        // made.
        val jwtToken =
            pulseEnvironment.jweTokenLiveData.value ?: throw NullPointerException("jwtToken is null")
        val pulseExchangeToken = myPageService.getPulseExchangeToken(jwtToken)
        return "$baseUrl?pulseCode=$pulseExchangeToken"
    }
}
