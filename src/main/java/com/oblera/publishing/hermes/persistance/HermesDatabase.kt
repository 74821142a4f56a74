/*
 * Declares the Room database over seven entity classes and exposes seven DAO accessors that Room
 * implements. The schema is at version 12: a database at 11 is brought up by the automatic
 * migration, and the earlier steps come from Migrations. HermesTypeConverters handles field types
 * SQLite cannot store directly, such as the OffsetDateTime dates that BookmarkDao_Impl reads and
 * writes as text.
 */
package com.oblera.publishing.hermes.persistance

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import com.oblera.publishing.hermes.persistance.bookmark.dao.BookmarkDao
import com.oblera.publishing.hermes.persistance.bookmark.model.BookmarkEntity
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao
import com.oblera.publishing.hermes.persistance.media.dao.MediaOfflineDao
import com.oblera.publishing.hermes.persistance.media.model.MediaEntity
import com.oblera.publishing.hermes.persistance.media.model.MediaOfflineEntity
import com.oblera.publishing.hermes.persistance.push.dao.PushDao
import com.oblera.publishing.hermes.persistance.push.model.PushNotificationEntity
import com.oblera.publishing.hermes.persistance.pushtopic.dao.PushTopicDao
import com.oblera.publishing.hermes.persistance.pushtopic.model.PushTopicEntity
import com.oblera.publishing.hermes.persistance.readhistory.dao.ReadHistoryDao
import com.oblera.publishing.hermes.persistance.readhistory.model.ReadHistoryEntity

/**
 * The app's database (`hermes-database`); [HermesDatabase_Impl] holds its schema.
 */
@Database(
    entities = [
        PushNotificationEntity::class,
        ArticleEntity::class,
        BookmarkEntity::class,
        ReadHistoryEntity::class,
        PushTopicEntity::class,
        MediaEntity::class,
        MediaOfflineEntity::class,
    ],
    version = 12,
    autoMigrations = [AutoMigration(from = 11, to = 12)],
)
/**
 * Listed on the database itself, so the converters apply to every entity and DAO in it.
 */
@TypeConverters(HermesTypeConverters::class)
abstract class HermesDatabase : RoomDatabase() {
    /**
     * Factories such as DatabaseModule_ProvideArticleDaoFactory reach a DAO through these abstract
     * accessors to hand it to the rest of the graph.
     */
    abstract fun pushDao(): PushDao
    abstract fun articleDao(): ArticleDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun topicDao(): PushTopicDao
    abstract fun readHistoryDao(): ReadHistoryDao
    abstract fun mediaDao(): MediaDao
    abstract fun mediaOfflineDao(): MediaOfflineDao
}
