/*
 * Holds one push notification's data. The creation time defaults to the moment of construction and
 * the channel defaults to the legacy channel id. The raw url stays private and is exposed only
 * after fixHttp has processed it.
 */
package com.oblera.publishing.hermes.core.pushhistory.model

import com.oblera.publishing.common.fixHttp
import java.time.OffsetDateTime

data class HermesPush(
    val id: Long? = null,
    val notificationId: String,
    val message: String,
    val title: String,
    private val rawUrl: String,
    val pictureUrl: String? = null,
    val created: OffsetDateTime = OffsetDateTime.now(),
    val channelId: String = legacyPushChannel,
) {
    companion object {
        /**
         * Legacy channel, used as the default channel id.
         */
        const val legacyPushChannel = "hermes_push_notification"
    }

    val url = rawUrl.fixHttp()

    /**
     * Prints the processed url instead of rawUrl, because rawUrl is private.
     */
    override fun toString(): String =
        "HermesPush(id=$id, notificationId=$notificationId, title='$title', message='$message', " +
            "pictureUrl=$pictureUrl, created=$created, channelId='$channelId', url='$url')"
}
