/*
 * Implements PushDao on Room. It writes push notifications through a prepared insert adapter and
 * exposes every row as a Flow that re-runs its query whenever the "push" table changes. On insert,
 * each entity field is bound to a positional parameter, and created is turned into text through
 * HermesTypeConverters. On read, each row is rebuilt column by column and the text is converted
 * back. The two conversions must round-trip: if a stored created value converts to null, the whole
 * query fails with an error instead of skipping the row.
 */
package com.oblera.publishing.hermes.persistance.push.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.oblera.publishing.hermes.persistance.HermesTypeConverters
import com.oblera.publishing.hermes.persistance.push.model.PushNotificationEntity

import java.time.OffsetDateTime

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PushDao_Impl(__db: RoomDatabase) : PushDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPushNotificationEntity: EntityInsertAdapter<PushNotificationEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfPushNotificationEntity = object : EntityInsertAdapter<PushNotificationEntity>() {
      // OR ABORT makes an insert whose id matches an existing row fail rather than replace it. The
      // seven placeholders are filled by position, so bind must use indexes 1 to 7 in this column
      // order.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `push` (`id`,`notificationId`,`title`,`message`,`url`,`pictureUrl`,`created`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PushNotificationEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        // Widened to Long for storage and narrowed back with toInt when read in selectAll.
        statement.bindLong(2, entity.notificationId.toLong())
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.message)
        statement.bindText(5, entity.url)
        val _tmpPictureUrl: String? = entity.pictureUrl
        if (_tmpPictureUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPictureUrl)
        }
        // If the converter yields null, the column receives NULL. selectAll rejects such a row
        // when it reads it back.
        val _tmp: String? = HermesTypeConverters.fromOffsetDateTime(entity.created)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction. Any failure, such as a duplicate id, surfaces to the
   * suspending caller.
   */
  public override suspend fun insert(push: PushNotificationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPushNotificationEntity.insert(_connection, push)
  }

  public override fun selectAll(): Flow<List<PushNotificationEntity>> {
    // Sorting uses SQLite datetime() on the stored text rather than the raw string, so timestamps
    // with different offsets are compared after normalisation to UTC, newest first.
    val _sql: String = "SELECT * FROM push ORDER BY datetime(created) DESC"
    // Listing "push" subscribes the Flow to that table's invalidations, so every insert causes a
    // fresh list to be emitted.
    return createFlow(__db, false, arrayOf("push")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once per query run, and the lookup throws if the
        // result set lacks a column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notificationId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfPictureUrl: Int = getColumnIndexOrThrow(_stmt, "pictureUrl")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _result: MutableList<PushNotificationEntity> = mutableListOf<PushNotificationEntity>()
        while (_stmt.step()) {
          val _item: PushNotificationEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpPictureUrl: String?
          if (_stmt.isNull(_columnIndexOfPictureUrl)) {
            _tmpPictureUrl = null
          } else {
            _tmpPictureUrl = _stmt.getText(_columnIndexOfPictureUrl)
          }
          val _tmpCreated: OffsetDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreated)
          }
          val _tmp_1: OffsetDateTime? = HermesTypeConverters.toOffsetDateTime(_tmp)
          if (_tmp_1 == null) {
            // A NULL or unconvertible created value aborts the query, and the error reaches the
            // Flow's collector.
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpCreated = _tmp_1
          }
          _item = PushNotificationEntity(_tmpId,_tmpNotificationId,_tmpTitle,_tmpMessage,_tmpUrl,_tmpPictureUrl,_tmpCreated)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a row fails to map.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the converters are called directly as static functions rather than injected.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
