/*
 * Sends page-view and session events to the Linkpulse tracking API and suspends until each request
 * completes. Every event carries the customer identifier from the Enabled configuration, the
 * Android app channel and a fresh random tracker id. Session events add the persisted user id, the
 * login and subscriber flags, and the session data from LinkpulseMblSessionHandler.
 */
package com.oblera.publishing.hermes.tracking.linkpulsembl

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.LinkpulseMblConfig
import com.oblera.publishing.hermes.toInt
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.rx2.await

class LinkpulseMblApiClient(
    private val linkpulseMblApi: LinkpulseMblApi,
    private val authenticator: Authenticator,
    private val configuration: Configuration,
    private val linkpulseMblSessionHandler: LinkpulseMblSessionHandler,
) {

    /**
     * Read once at construction, so every event from this client carries the same persisted id.
     */
    private val userId = linkpulseMblSessionHandler.getUserId()

    suspend fun logPage(pageUrl: String?, pageType: String?, pageSection: String?, referrerUrl: String?, title: String?) {
        linkpulseMblApi.logPage(
            customerId = (configuration.linkpulseMblConfig as LinkpulseMblConfig.Enabled).identifier,
            pageUrl = pageUrl,
            channel = MOBILE_ANDROID_CHANNEL,
            pageType = pageType,
            pageSection = pageSection,
            referrerUrl = referrerUrl,
            title = title,
            trackedAt = getCurrentTimeFormatted(),
            trackerId = generateRandomIdentifier()
        ).await()
    }

    suspend fun logSession(pageUrl: String?) {
        // Must run before notifyTracked, because that call overwrites the stored session time with
        // now, which would make the gap near zero so that no new session would start.
        val currentSessionInfo = linkpulseMblSessionHandler.getCurrentSessionInfo()
        linkpulseMblSessionHandler.notifyTracked()
        linkpulseMblApi.logSession(
            customerId = (configuration.linkpulseMblConfig as LinkpulseMblConfig.Enabled).identifier,
            pageUrl = pageUrl,
            channel = MOBILE_ANDROID_CHANNEL,
            userId = userId,
            gap = currentSessionInfo.nanosecondsBetweenLastSessions,
            isNewSession = (currentSessionInfo.newSessionStarted).toInt(),
            isLoggedIn = (authenticator.authStatus is UserAuthStatus.LoggedIn).toInt(),
            isPaying = (authenticator.authStatus?.isProductSubscriber == true).toInt(),
            trackerId = generateRandomIdentifier()
        ).await()
    }

    private fun getCurrentTimeFormatted(): String = DateTimeFormatter
        .ofPattern(LINKPULSE_DATE_PATTERN)
        .format(ZonedDateTime.now())

    /**
     * Once its four hyphens are removed, a UUID string has 32 hex digits, and the first 17 are
     * kept.
     */
    private fun generateRandomIdentifier(): String = UUID.randomUUID()
        .toString()
        .replace("-", "")
        .take(17)

    companion object {
        const val LINKPULSE_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"
        const val MOBILE_ANDROID_CHANNEL = "mobile_android_app"
    }
}
