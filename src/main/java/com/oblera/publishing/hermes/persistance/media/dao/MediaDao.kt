package com.oblera.publishing.hermes.persistance.media.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.oblera.publishing.hermes.persistance.media.model.MediaEntity
import kotlinx.coroutines.flow.Flow

/**
 * Playback progress, one row per asset.
 */
@Dao
interface MediaDao {

    /**
     * A null provider matches only a row stored without one.
     */
    @Query("SELECT * FROM media WHERE asset_id = :assetId AND provider IS :provider")
    suspend fun select(assetId: String, provider: String?): MediaEntity?

    /**
     * Most recently played first.
     */
    @Query("SELECT * FROM media ORDER BY datetime(last_played) DESC")
    fun selectAll(): Flow<List<MediaEntity>>

    @Query("SELECT * FROM media WHERE type IN (:types) ORDER BY datetime(last_played) DESC")
    fun selectAll(types: List<Int>): Flow<List<MediaEntity>>

    /**
     * Saving progress again for an asset replaces its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(media: MediaEntity)

    @Delete
    suspend fun delete(media: MediaEntity)
}
