/*
 * Resolves push-history and push-notification referrers into origin objects under the newsroom id,
 * and returns null for anything else. Notification origins also carry campaign, source and channel
 * values read from utm query parameters of the notification url. They also hold the channel id as
 * a one-element topics list.
 */
package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.assignId
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.PushHistoryReferrer
import com.oblera.publishing.hermes.tracking.model.Referrer
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.Locale

internal class PushOriginResolver(private val newsroomId: String) : OriginResolver {
    override fun resolve(referer: Referrer): JsonObject? {
        return when (referer) {
            is PushHistoryReferrer -> {
                // A null push id yields plain "pushHistory", while push id 5 yields
                // "pushHistory5".
                val notificationId = referer.pushId?.let { "pushHistory$it" } ?: "pushHistory"
                JsonObject().apply {
                    assignId(newsroomId, "page", notificationId)
                    set("@type", "Page")
                    set("name", notificationId)
                }
            }

            is Referrer.PushNotification -> {
                JsonObject().apply {
                    // Lowercasing the literal gives "notificationcontent" as the id type, while
                    // @type keeps the capitalised form.
                    assignId(
                        newsroomId,
                        "NotificationContent".lowercase(Locale.ROOT),
                        referer.id
                    )
                    set("@type", "NotificationContent")
                    set("name", referer.title)
                    // If the url does not parse, none of the campaign, source or channel keys are
                    // set. If it parses, a missing parameter becomes an empty string.
                    referer.url.toHttpUrlOrNull()?.let { url ->
                        set("campaign", url.queryParameter("utm_campaign") ?: "")
                        set("source", url.queryParameter("utm_source") ?: "")
                        set("channel", url.queryParameter("utm_medium") ?: "")
                    }
                    set("topics", listOf(referer.channelId))
                }
            }

            else -> null
        }
    }
}
