/*
 * Room access to offline media rows, each identified by asset id together with provider. Callers
 * store rows with an upsert, look them up by that pair, and delete them by the entity's key.
 */
package com.oblera.publishing.hermes.persistance.media.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import com.oblera.publishing.hermes.persistance.media.model.MediaOfflineEntity

@Dao
interface MediaOfflineDao {

    @Upsert
    suspend fun insertPodcast(mediaOfflineEntity: MediaOfflineEntity)

    @Query("SELECT * FROM media_offline WHERE asset_id = :assetId AND provider = :provider")
    suspend fun getMedia(assetId: Long, provider: String): MediaOfflineEntity?

    @Delete(entity = MediaOfflineEntity::class)
    suspend fun deleteMedia(mediaOfflineEntity: MediaOfflineEntity)
}
