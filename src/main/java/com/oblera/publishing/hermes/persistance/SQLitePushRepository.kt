/*
 * Serves the push history from PushDao: pushes() relays the DAO's selectAll flow through
 * SQLitePushRepositorySelectAllCollector, and PushToDomainPushTransformer turns one stored row
 * into a HermesPush.
 */
package com.oblera.publishing.hermes.persistance

import com.oblera.publishing.hermes.core.pushhistory.model.HermesPush
import com.oblera.publishing.hermes.core.pushhistory.repository.PushHistoryRepository
import com.oblera.publishing.hermes.persistance.push.dao.PushDao
import com.oblera.publishing.hermes.persistance.push.model.PushNotificationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A stored push as the push history shows it.
 */
typealias Push = HermesPush

/**
 * The push history kept in the push table.
 */
class SQLitePushRepository(private val pushDao: PushDao) : PushHistoryRepository {

    /**
     * Cold flow: nothing is queried until a caller collects, and each collector starts its own
     * collection of selectAll.
     */
    override fun pushes(): Flow<List<Push>> = flow {
        pushDao.selectAll().collect(SQLitePushRepositorySelectAllCollector(this))
    }

    object PushToDomainPushTransformer {
        /**
         * notificationId is turned into text with toString; the other fields carry over unchanged.
         */
        fun convert(entity: PushNotificationEntity): Push = HermesPush(
            id = entity.id,
            notificationId = entity.notificationId.toString(),
            message = entity.message,
            title = entity.title,
            rawUrl = entity.url,
            pictureUrl = entity.pictureUrl,
            created = entity.created,
        )
    }
}
