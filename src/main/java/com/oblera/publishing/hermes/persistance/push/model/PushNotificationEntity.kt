/*
 * Defines a Room entity for the "push" table, one row per stored push notification.
 */
package com.oblera.publishing.hermes.persistance.push.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * The defaults let an insert leave id null for SQLite to assign and set created to the
 * construction time.
 */
@Entity(tableName = "push")
data class PushNotificationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val notificationId: Int = 0,
    val title: String,
    val message: String,
    val url: String,
    val pictureUrl: String? = null,
    val created: OffsetDateTime = OffsetDateTime.now(),
)
