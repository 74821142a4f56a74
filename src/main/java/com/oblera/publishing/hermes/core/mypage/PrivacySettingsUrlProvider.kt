/*
 * Suspending contract that derives the privacy-settings URL from a given base URL.
 */
package com.oblera.publishing.hermes.core.mypage

interface PrivacySettingsUrlProvider {
    suspend fun buildPrivacySettingsUrl(baseUrl: String): String
}
