/*
 * Immutable record of one push notification's text, link and optional picture.
 */
package com.oblera.publishing.hermes.persistance.push.model

import java.time.OffsetDateTime

data class PushNotification(
    val id: Long? = null,
    val notificationId: Int = 0,
    val title: String,
    val message: String,
    val url: String,
    val pictureUrl: String? = null,
    val created: OffsetDateTime = OffsetDateTime.now()
)
