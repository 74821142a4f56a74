package com.oblera.publishing.hermes.persistance.media.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A downloaded podcast: the media, serialised as JSON, under its asset id and provider.
 */
@Entity(tableName = "media_offline", primaryKeys = ["asset_id", "provider"])
data class MediaOfflineEntity(
    @ColumnInfo(name = "asset_id")
    val assetId: Long,
    @ColumnInfo(name = "provider")
    val provider: String,
    @ColumnInfo(name = "media_object")
    val mediaObject: String,
)
