/*
 * Implements MediaDao over a RoomDatabase: writes go through two adapters built once in init, a
 * single-row lookup runs as a suspending read, and both selectAll variants return Flows that rerun
 * their query whenever the media table changes. Every read decodes rows through readMediaEntity.
 * Each prepared statement is closed in a finally block, so a failing step or conversion still
 * releases it.
 */
package com.oblera.publishing.hermes.persistance.media.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.oblera.publishing.hermes.persistance.HermesTypeConverters
import com.oblera.publishing.hermes.persistance.media.model.MediaEntity
import java.time.OffsetDateTime
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class MediaDao_Impl(
  __db: RoomDatabase,
) : MediaDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMediaEntity: EntityInsertAdapter<MediaEntity>

  private val __deleteAdapterOfMediaEntity: EntityDeleteOrUpdateAdapter<MediaEntity>

  init {
    this.__db = __db
    // INSERT OR REPLACE deletes any row whose key clashes with the new one and writes the new row
    // in its place.
    this.__insertAdapterOfMediaEntity = object : EntityInsertAdapter<MediaEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `media` (`asset_id`,`type`,`progress`,`last_played`,`provider`,`was_finished`) VALUES (?,?,?,?,?,?)"

      // Binds the six columns in the order the INSERT names them; indexes are 1-based, so asset_id
      // is 1 and was_finished is 6.
      protected override fun bind(statement: SQLiteStatement, entity: MediaEntity) {
        statement.bindText(1, entity.assetId)
        statement.bindLong(2, entity.type.toLong())
        statement.bindLong(3, entity.progress)
        // last_played is stored as the converter's text; a null from the converter binds SQL NULL,
        // which readMediaEntity later rejects with an error.
        val _tmp: String? = HermesTypeConverters.fromOffsetDateTime(entity.lastPlayed)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpProvider)
        }
        // SQLite has no boolean type, so wasFinished is stored as 1 or 0 and read back as true for
        // any non-zero value.
        val _tmp_1: Int = if (entity.wasFinished) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
      }
    }
    this.__deleteAdapterOfMediaEntity = object : EntityDeleteOrUpdateAdapter<MediaEntity>() {
      // The delete matches on asset_id alone, so the entity's other fields, provider included, do
      // not narrow which row goes.
      protected override fun createQuery(): String = "DELETE FROM `media` WHERE `asset_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MediaEntity) {
        statement.bindText(1, entity.assetId)
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true) on a connection
   * the database supplies.
   */
  public override suspend fun insert(media: MediaEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfMediaEntity.insert(_connection, media)
  }

  public override suspend fun delete(media: MediaEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfMediaEntity.handle(_connection, media)
  }

  public override suspend fun select(assetId: String, provider: String?): MediaEntity? {
    // IS rather than = lets a null provider match stored NULLs: provider IS NULL is true for such
    // rows, while provider = NULL never is.
    val _sql: String = "SELECT * FROM media WHERE asset_id = ? AND provider IS ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, assetId)
        _argIndex = 2
        if (provider == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, provider)
        }
        val _result: MediaEntity?
        if (_stmt.step()) {
          _result = readMediaEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun selectAll(): Flow<List<MediaEntity>> {
    val _sql: String = "SELECT * FROM media ORDER BY datetime(last_played) DESC"
    // The Flow runs the query when collected and again after each write to the media table,
    // emitting a fresh list each time; an empty table gives an empty list.
    return createFlow(__db, false, arrayOf("media")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<MediaEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readMediaEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun selectAll(types: List<Int>): Flow<List<MediaEntity>> {
    // One placeholder per type is appended, so types [1, 3] gives IN (?,?); the SQL is fixed once
    // per selectAll call, not once per emission.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM media WHERE type IN (")
    val _inputSize: Int = types.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY datetime(last_played) DESC")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("media")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in types) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: MutableList<MediaEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readMediaEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the current row; a missing column throws rather than reading the wrong index.
   */
  private fun readMediaEntity(_stmt: SQLiteStatement): MediaEntity {
    // Columns are found by name, so the order SELECT * returns them in does not matter.
    val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "asset_id")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
    val _columnIndexOfLastPlayed: Int = getColumnIndexOrThrow(_stmt, "last_played")
    val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
    val _columnIndexOfWasFinished: Int = getColumnIndexOrThrow(_stmt, "was_finished")
    val _tmpAssetId: String = _stmt.getText(_columnIndexOfAssetId)
    val _tmpType: Int = _stmt.getLong(_columnIndexOfType).toInt()
    val _tmpProgress: Long = _stmt.getLong(_columnIndexOfProgress)
    // A NULL last_played gives null text, the converter's null then hits error(), and an
    // IllegalStateException is thrown because the entity field is non-null.
    val _tmp: String? = if (_stmt.isNull(_columnIndexOfLastPlayed)) null else
        _stmt.getText(_columnIndexOfLastPlayed)
    val _tmpLastPlayed: OffsetDateTime = HermesTypeConverters.toOffsetDateTime(_tmp)
        ?: error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
    val _tmpProvider: String? = if (_stmt.isNull(_columnIndexOfProvider)) null else
        _stmt.getText(_columnIndexOfProvider)
    val _tmpWasFinished: Boolean = _stmt.getLong(_columnIndexOfWasFinished).toInt() != 0
    return MediaEntity(_tmpAssetId, _tmpType, _tmpProgress, _tmpLastPlayed, _tmpProvider,
        _tmpWasFinished)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
