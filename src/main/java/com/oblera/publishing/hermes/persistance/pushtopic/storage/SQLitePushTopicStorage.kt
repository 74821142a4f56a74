/*
 * Keeps push topics in the local Room database, mapping between the domain HermesPushTopic and the
 * stored PushTopicEntity field by field. An update replaces the entire stored set rather than
 * merging into it.
 */
package com.oblera.publishing.hermes.persistance.pushtopic.storage

import androidx.room.withTransaction
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.storage.LocalPushTopicStorage
import com.oblera.publishing.hermes.persistance.HermesDatabase
import com.oblera.publishing.hermes.persistance.pushtopic.dao.PushTopicDao
import com.oblera.publishing.hermes.persistance.pushtopic.model.PushTopicEntity

internal class SQLitePushTopicStorage(
    private val hermesDatabase: HermesDatabase,
    private val pushDao: PushTopicDao,
) : LocalPushTopicStorage {
    override suspend fun pushTopics(): List<HermesPushTopic> =
        pushDao.selectAll().map { it.toHermesPushTopic() }

    override suspend fun updatePushTopics(topics: List<HermesPushTopic>) {
        // Clearing and inserting share one transaction, so if an insert fails the previous rows
        // are restored instead of leaving the table empty.
        hermesDatabase.withTransaction {
            pushDao.clear()
            pushDao.insertList(topics.map { it.toPushTopicEntity() })
        }
    }

    /**
     * Arguments are positional, so their order must match both constructors.
     */
    private fun PushTopicEntity.toHermesPushTopic(): HermesPushTopic =
        HermesPushTopic(id, title, description, subscribed)

    private fun HermesPushTopic.toPushTopicEntity(): PushTopicEntity =
        PushTopicEntity(id, title, description, subscribed)
}
