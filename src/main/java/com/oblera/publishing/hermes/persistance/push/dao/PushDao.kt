/*
 * Room DAO for the push table: insert adds one notification per call, and selectAll exposes the
 * table as a Flow that emits again after each write.
 */
package com.oblera.publishing.hermes.persistance.push.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.oblera.publishing.hermes.persistance.push.model.PushNotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PushDao {

    @Insert
    suspend fun insert(push: PushNotificationEntity)

    /**
     * Newest push first.
     */
    @Query("SELECT * FROM push ORDER BY datetime(created) DESC")
    fun selectAll(): Flow<List<PushNotificationEntity>>
}
