/*
 * Room DAO for push_topic: suspending calls read every topic, insert a list or empty the table.
 */
package com.oblera.publishing.hermes.persistance.pushtopic.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.oblera.publishing.hermes.persistance.pushtopic.model.PushTopicEntity

@Dao
abstract class PushTopicDao {

    /**
     * Default ABORT strategy: an id already stored makes the insert throw, so clear() comes first
     * when rewriting.
     */
    @Insert
    abstract suspend fun insertList(topicEntityList: List<PushTopicEntity>)

    @Query("SELECT * FROM push_topic")
    abstract suspend fun selectAll(): List<PushTopicEntity>

    @Query("DELETE FROM push_topic")
    abstract suspend fun clear()
}
