/*
 * Implements MediaOfflineDao on a Room database with prepared SQLite statements. Writes go through
 * adapters built once in init. Deletion matches on asset_id and provider, and the upsert adapter
 * first tries the INSERT and falls back to the UPDATE when a row with that key already exists.
 * Every method runs inside performSuspending, so it suspends the caller and executes in a
 * transaction, read-only for getMedia.
 */
package com.oblera.publishing.hermes.persistance.media.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.oblera.publishing.hermes.persistance.media.model.MediaOfflineEntity
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName")
public class MediaOfflineDao_Impl(
  __db: RoomDatabase,
) : MediaOfflineDao {
  private val __db: RoomDatabase

  private val __deleteAdapterOfMediaOfflineEntity: EntityDeleteOrUpdateAdapter<MediaOfflineEntity>

  private val __upsertAdapterOfMediaOfflineEntity: EntityUpsertAdapter<MediaOfflineEntity>

  init {
    this.__db = __db
    this.__deleteAdapterOfMediaOfflineEntity = object :
        EntityDeleteOrUpdateAdapter<MediaOfflineEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `media_offline` WHERE `asset_id` = ? AND `provider` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MediaOfflineEntity) {
        statement.bindLong(1, entity.assetId)
        statement.bindText(2, entity.provider)
      }
    }
    this.__upsertAdapterOfMediaOfflineEntity = EntityUpsertAdapter<MediaOfflineEntity>(
        object : EntityInsertAdapter<MediaOfflineEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `media_offline` (`asset_id`,`provider`,`media_object`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MediaOfflineEntity) {
        statement.bindLong(1, entity.assetId)
        statement.bindText(2, entity.provider)
        statement.bindText(3, entity.mediaObject)
      }
    }, object : EntityDeleteOrUpdateAdapter<MediaOfflineEntity>() {
      protected override fun createQuery(): String = "UPDATE `media_offline` SET `asset_id` = ?,`provider` = ?,`media_object` = ? WHERE `asset_id` = ? AND `provider` = ?"

      // The key columns are bound twice, once as new values and once in the WHERE clause. For an
      // entity (42, "abc", "x") the statement gets 42, "abc", "x", 42, "abc", so only media_object
      // actually changes.
      protected override fun bind(statement: SQLiteStatement, entity: MediaOfflineEntity) {
        statement.bindLong(1, entity.assetId)
        statement.bindText(2, entity.provider)
        statement.bindText(3, entity.mediaObject)
        statement.bindLong(4, entity.assetId)
        statement.bindText(5, entity.provider)
      }
    })
  }

  /**
   * The arguments mark a write, not read-only, inside a transaction. A missing row deletes nothing
   * and raises no error, and the affected-row count is discarded.
   */
  public override suspend fun deleteMedia(mediaOfflineEntity: MediaOfflineEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMediaOfflineEntity.handle(_connection, mediaOfflineEntity)
  }

  /**
   * A second call with the same asset id and provider replaces media_object instead of failing on
   * the key.
   */
  public override suspend fun insertPodcast(mediaOfflineEntity: MediaOfflineEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMediaOfflineEntity.upsert(_connection, mediaOfflineEntity)
  }

  public override suspend fun getMedia(assetId: Long, provider: String): MediaOfflineEntity? {
    val _sql: String = "SELECT * FROM media_offline WHERE asset_id = ? AND provider = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indexes start at 1 and follow the order of the ? placeholders.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, assetId)
        _argIndex = 2
        _stmt.bindText(_argIndex, provider)
        // Column positions are looked up by name, so this throws if the result lacks any of these
        // columns.
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "asset_id")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfMediaObject: Int = getColumnIndexOrThrow(_stmt, "media_object")
        // step() moves to the first result row, and only that row is read. No matching row yields
        // null.
        val _result: MediaOfflineEntity?
        if (_stmt.step()) {
          val _tmpAssetId: Long
          _tmpAssetId = _stmt.getLong(_columnIndexOfAssetId)
          val _tmpProvider: String
          _tmpProvider = _stmt.getText(_columnIndexOfProvider)
          val _tmpMediaObject: String
          _tmpMediaObject = _stmt.getText(_columnIndexOfMediaObject)
          _result = MediaOfflineEntity(_tmpAssetId,_tmpProvider,_tmpMediaObject)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally so the statement is released even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps directly to Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
