/*
 * Implements the Room database for seven tables (push, article, bookmark, history, push_topic,
 * media, media_offline) and hands out one DAO per table. The open delegate built in
 * createOpenDelegate does the schema work at version 12. It creates every table for a new file,
 * drops them for a destructive reset, turns on foreign keys for each opened connection, and
 * validates each existing table against the expected shape. The identity hash written into
 * room_master_table is the same string as the first hash given to the delegate, so table
 * definitions and hashes must change together. The invalidation tracker, clearAllTables, the
 * converter map and the accessors all use this same table and DAO set.
 */
package com.oblera.publishing.hermes.persistance

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao_Impl
import com.oblera.publishing.hermes.persistance.bookmark.dao.BookmarkDao
import com.oblera.publishing.hermes.persistance.bookmark.dao.BookmarkDao_Impl
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao_Impl
import com.oblera.publishing.hermes.persistance.media.dao.MediaOfflineDao
import com.oblera.publishing.hermes.persistance.media.dao.MediaOfflineDao_Impl
import com.oblera.publishing.hermes.persistance.push.dao.PushDao
import com.oblera.publishing.hermes.persistance.push.dao.PushDao_Impl
import com.oblera.publishing.hermes.persistance.pushtopic.dao.PushTopicDao
import com.oblera.publishing.hermes.persistance.pushtopic.dao.PushTopicDao_Impl
import com.oblera.publishing.hermes.persistance.readhistory.dao.ReadHistoryDao
import com.oblera.publishing.hermes.persistance.readhistory.dao.ReadHistoryDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete HermesDatabase; each DAO accessor below returns a single instance per database object,
 * created the first time it is asked for.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class HermesDatabase_Impl : HermesDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
   * PushDao_Impl; that instance keeps a reference to this database, and the other six DAO fields
   * follow the same pattern.
   */
  private val _pushDao: Lazy<PushDao> = lazy {
    PushDao_Impl(this)
  }

  private val _articleDao: Lazy<ArticleDao> = lazy {
    ArticleDao_Impl(this)
  }

  private val _bookmarkDao: Lazy<BookmarkDao> = lazy {
    BookmarkDao_Impl(this)
  }

  private val _pushTopicDao: Lazy<PushTopicDao> = lazy {
    PushTopicDao_Impl(this)
  }

  private val _readHistoryDao: Lazy<ReadHistoryDao> = lazy {
    ReadHistoryDao_Impl(this)
  }

  private val _mediaDao: Lazy<MediaDao> = lazy {
    MediaDao_Impl(this)
  }

  private val _mediaOfflineDao: Lazy<MediaOfflineDao> = lazy {
    MediaOfflineDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 12 is the schema version; it lines up with the 11-to-12 auto migration registered in
    // createAutoMigrations. The two strings are the identity hash and the legacy identity hash
    // that Room compares with the value stored in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12,
        "684550e216435845a3cfa52522579242", "6bbef24821795f40b9dd39a736107a38") {
      override fun createAllTables(connection: SQLiteConnection) {
        // id is a nullable INTEGER PRIMARY KEY with AUTOINCREMENT, so inserting a row without an
        // id makes SQLite assign one above the largest ever used, for example 8 after rows up to 7
        // existed, even if those were deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `push` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `notificationId` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `url` TEXT NOT NULL, `pictureUrl` TEXT, `created` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article` (`id` TEXT NOT NULL, `front_page_title` TEXT NOT NULL, `promotional_image` TEXT, `published` TEXT, `updated` TEXT, PRIMARY KEY(`id`))")
        // The foreign key only takes effect because onOpen enables foreign_keys: a bookmark row
        // needs an article with the same id, and with NO ACTION an article that still has
        // bookmarks cannot be deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`article_id` TEXT NOT NULL, `inserted` TEXT NOT NULL, PRIMARY KEY(`article_id`), FOREIGN KEY(`article_id`) REFERENCES `article`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        // Same article reference and NO ACTION rules as bookmark, so history rows also pin their
        // article rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`article_id` TEXT NOT NULL, `inserted` TEXT NOT NULL, PRIMARY KEY(`article_id`), FOREIGN KEY(`article_id`) REFERENCES `article`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `push_topic` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `subscribed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media` (`asset_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `last_played` TEXT NOT NULL, `provider` TEXT, `was_finished` INTEGER NOT NULL, PRIMARY KEY(`asset_id`))")
        // The primary key is composite, so one asset_id may appear once per provider: (5, "a") and
        // (5, "b") can both exist, but a second (5, "a") conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media_offline` (`asset_id` INTEGER NOT NULL, `provider` TEXT NOT NULL, `media_object` TEXT NOT NULL, PRIMARY KEY(`asset_id`, `provider`))")
        // Room's bookkeeping table; it is created alongside the app tables but is not listed in
        // dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, overwriting it instead
        // of adding another.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '684550e216435845a3cfa52522579242')")
      }

      // Drops only the seven app tables and leaves room_master_table in place; Room uses this for
      // destructive resets before calling createAllTables again.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `push`")
        connection.execSQL("DROP TABLE IF EXISTS `article`")
        connection.execSQL("DROP TABLE IF EXISTS `bookmark`")
        connection.execSQL("DROP TABLE IF EXISTS `history`")
        connection.execSQL("DROP TABLE IF EXISTS `push_topic`")
        connection.execSQL("DROP TABLE IF EXISTS `media`")
        connection.execSQL("DROP TABLE IF EXISTS `media_offline`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      // SQLite keeps foreign_keys per connection and starts with it off, so it is set on every
      // open. Without it, the bookmark and history references to article would not be enforced.
      override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step, including the 11-to-12 auto migration, and removes any FTS
      // sync triggers Room created.
      override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table this builds the expected TableInfo and compares it with what read() finds
      // on the connection. It returns failure with both descriptions for the first table that
      // differs, so later tables are not checked. Column arguments are name, type, notNull,
      // primary key position (0 means not part of the key) and default value.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPush: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is false and the key position is 1, which matches the nullable AUTOINCREMENT id
        // in createAllTables; marking it true here without changing the CREATE statement would
        // fail validation.
        _columnsPush.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPush.put("notificationId", TableInfo.Column("notificationId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPush.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPush.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPush.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPush.put("pictureUrl", TableInfo.Column("pictureUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPush.put("created", TableInfo.Column("created", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPush: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPush: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPush: TableInfo = TableInfo("push", _columnsPush, _foreignKeysPush, _indicesPush)
        val _existingPush: TableInfo = read(connection, "push")
        // TableInfo equality covers columns, foreign keys and indices, so a column added to
        // createAllTables but not here, or the other way round, ends the open with this message.
        if (!_infoPush.equals(_existingPush)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |push(com.oblera.publishing.hermes.persistance.push.model.PushNotificationEntity).
              | Expected:
              |""".trimMargin() + _infoPush + """
              | Found:
              |""".trimMargin() + _existingPush)
        }
        val _columnsArticle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsArticle.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("front_page_title", TableInfo.Column("front_page_title", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("promotional_image", TableInfo.Column("promotional_image", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("published", TableInfo.Column("published", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("updated", TableInfo.Column("updated", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArticle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArticle: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArticle: TableInfo = TableInfo("article", _columnsArticle, _foreignKeysArticle,
            _indicesArticle)
        val _existingArticle: TableInfo = read(connection, "article")
        if (!_infoArticle.equals(_existingArticle)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |article(com.oblera.publishing.hermes.persistance.article.model.ArticleEntity).
              | Expected:
              |""".trimMargin() + _infoArticle + """
              | Found:
              |""".trimMargin() + _existingArticle)
        }
        val _columnsBookmark: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBookmark.put("article_id", TableInfo.Column("article_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("inserted", TableInfo.Column("inserted", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmark: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This must match the CREATE statement exactly, including the NO ACTION actions; changing
        // ON DELETE in only one place fails validation.
        _foreignKeysBookmark.add(TableInfo.ForeignKey("article", "NO ACTION", "NO ACTION",
            listOf("article_id"), listOf("id")))
        val _indicesBookmark: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBookmark: TableInfo = TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark,
            _indicesBookmark)
        val _existingBookmark: TableInfo = read(connection, "bookmark")
        if (!_infoBookmark.equals(_existingBookmark)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |bookmark(com.oblera.publishing.hermes.persistance.bookmark.model.BookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoBookmark + """
              | Found:
              |""".trimMargin() + _existingBookmark)
        }
        val _columnsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistory.put("article_id", TableInfo.Column("article_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("inserted", TableInfo.Column("inserted", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysHistory.add(TableInfo.ForeignKey("article", "NO ACTION", "NO ACTION",
            listOf("article_id"), listOf("id")))
        val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistory: TableInfo = TableInfo("history", _columnsHistory, _foreignKeysHistory,
            _indicesHistory)
        val _existingHistory: TableInfo = read(connection, "history")
        if (!_infoHistory.equals(_existingHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |history(com.oblera.publishing.hermes.persistance.readhistory.model.ReadHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoHistory + """
              | Found:
              |""".trimMargin() + _existingHistory)
        }
        val _columnsPushTopic: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPushTopic.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushTopic.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushTopic.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushTopic.put("subscribed", TableInfo.Column("subscribed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPushTopic: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPushTopic: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPushTopic: TableInfo = TableInfo("push_topic", _columnsPushTopic,
            _foreignKeysPushTopic, _indicesPushTopic)
        val _existingPushTopic: TableInfo = read(connection, "push_topic")
        if (!_infoPushTopic.equals(_existingPushTopic)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |push_topic(com.oblera.publishing.hermes.persistance.pushtopic.model.PushTopicEntity).
              | Expected:
              |""".trimMargin() + _infoPushTopic + """
              | Found:
              |""".trimMargin() + _existingPushTopic)
        }
        val _columnsMedia: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMedia.put("asset_id", TableInfo.Column("asset_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("last_played", TableInfo.Column("last_played", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("provider", TableInfo.Column("provider", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMedia.put("was_finished", TableInfo.Column("was_finished", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMedia: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMedia: TableInfo = TableInfo("media", _columnsMedia, _foreignKeysMedia,
            _indicesMedia)
        val _existingMedia: TableInfo = read(connection, "media")
        if (!_infoMedia.equals(_existingMedia)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |media(com.oblera.publishing.hermes.persistance.media.model.MediaEntity).
              | Expected:
              |""".trimMargin() + _infoMedia + """
              | Found:
              |""".trimMargin() + _existingMedia)
        }
        val _columnsMediaOffline: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions 1 and 2 record the composite key order asset_id then provider, as in
        // PRIMARY KEY(`asset_id`, `provider`).
        _columnsMediaOffline.put("asset_id", TableInfo.Column("asset_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaOffline.put("provider", TableInfo.Column("provider", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaOffline.put("media_object", TableInfo.Column("media_object", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaOffline: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMediaOffline: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMediaOffline: TableInfo = TableInfo("media_offline", _columnsMediaOffline,
            _foreignKeysMediaOffline, _indicesMediaOffline)
        val _existingMediaOffline: TableInfo = read(connection, "media_offline")
        if (!_infoMediaOffline.equals(_existingMediaOffline)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |media_offline(com.oblera.publishing.hermes.persistance.media.model.MediaOfflineEntity).
              | Expected:
              |""".trimMargin() + _infoMediaOffline + """
              | Found:
              |""".trimMargin() + _existingMediaOffline)
        }
        // Reached only after all seven tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps are empty, so there are no shadow tables or views; the tracker watches exactly the
   * seven named tables, and DAO queries over them are notified when these tables change.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "push", "article", "bookmark",
        "history", "push_topic", "media", "media_offline")
  }

  public override fun clearAllTables() {
    // true marks the schema as having foreign keys; bookmark and history are listed before
    // article, the table both reference.
    super.performClear(true, "push", "bookmark", "history", "article", "push_topic", "media",
        "media_offline")
  }


  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * that those converters were supplied when the database was built.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PushDao::class, PushDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ArticleDao::class, ArticleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BookmarkDao::class, BookmarkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PushTopicDao::class, PushTopicDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReadHistoryDao::class, ReadHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MediaDao::class, MediaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MediaOfflineDao::class, MediaOfflineDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because the 11-to-12 auto migration needs no AutoMigrationSpec class.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The only auto migration is from 11 to 12; no step is listed here for older versions.
    _autoMigrations.add(HermesDatabase_AutoMigration_11_12_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazy field's value, so repeated calls give the same DAO instance.
   */
  override fun pushDao(): PushDao = _pushDao.value

  override fun articleDao(): ArticleDao = _articleDao.value

  override fun bookmarkDao(): BookmarkDao = _bookmarkDao.value

  override fun topicDao(): PushTopicDao = _pushTopicDao.value

  override fun readHistoryDao(): ReadHistoryDao = _readHistoryDao.value

  override fun mediaDao(): MediaDao = _mediaDao.value

  override fun mediaOfflineDao(): MediaOfflineDao = _mediaOfflineDao.value
}
