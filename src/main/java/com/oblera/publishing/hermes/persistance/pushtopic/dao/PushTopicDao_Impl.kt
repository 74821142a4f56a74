/*
 * Implements the push topic DAO against a Room database, storing each PushTopicEntity as one row
 * of the push_topic table. Writes go through a shared insert adapter that binds the entity fields
 * by position, while selectAll reads every row back and clear deletes them all. Each operation
 * runs in performSuspending: reads use a read-only connection without a transaction, and writes
 * use a writable connection inside a transaction.
 */
package com.oblera.publishing.hermes.persistance.pushtopic.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.oblera.publishing.hermes.persistance.pushtopic.model.PushTopicEntity
import kotlin.reflect.KClass

@Suppress("ktlint")
public class PushTopicDao_Impl(
    private val db: RoomDatabase,
) : PushTopicDao() {
  /**
   * Binds one entity per executed statement, with positions 1 to 4 matching the column list order
   * in the query. Because of OR ABORT, a row that breaks a table constraint fails the statement
   * with an error instead of being ignored or replaced.
   */
  private val insertAdapter:
      androidx.room.EntityInsertAdapter<com.oblera.publishing.hermes.persistance.pushtopic.model.PushTopicEntity> =
      object :
          androidx.room.EntityInsertAdapter<com.oblera.publishing.hermes.persistance.pushtopic.model.PushTopicEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `push_topic` (`id`,`title`,`description`,`subscribed`) VALUES (?,?,?,?)"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: com.oblera.publishing.hermes.persistance.pushtopic.model.PushTopicEntity,
        ) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.title)
          statement.bindText(3, entity.description)
          // The Boolean is stored as the integer 1 or 0. selectAll reads it back as true for any
          // non-zero value.
          val _tmp: Int = if (entity.subscribed) 1 else 0
          statement.bindLong(4, _tmp.toLong())
        }
      }

  /**
   * The whole list is inserted within one transaction, so a row that aborts rolls back the rows
   * already inserted by the same call.
   */
  public override suspend fun insertList(topicEntityList: List<PushTopicEntity>): Unit =
      performSuspending(db, false, true) { _connection ->
        insertAdapter.insert(_connection, topicEntityList)
      }

  public override suspend fun selectAll(): List<PushTopicEntity> =
      performSuspending(db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM push_topic"
        // Using use() closes the statement even if reading a row throws.
        _connection.prepare(_sql).use { _stmt ->
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfSubscribed: Int = getColumnIndexOrThrow(_stmt, "subscribed")
          val _result: MutableList<PushTopicEntity> = mutableListOf()
          // step() returns true once per row and false after the last, so an empty table yields an
          // empty list.
          while (_stmt.step()) {
            val _item: PushTopicEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpSubscribed: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfSubscribed).toInt()
            _tmpSubscribed = _tmp != 0
            _item =
                PushTopicEntity(
                    id = _tmpId,
                    title = _tmpTitle,
                    description = _tmpDescription,
                    subscribed = _tmpSubscribed,
                )
            _result.add(_item)
          }
          _result
        }
      }

  public override suspend fun clear(): Unit =
      performSuspending(db, false, true) { _connection ->
        val _sql: String = "DELETE FROM push_topic"
        // A single step() runs the unfiltered DELETE, which removes every row.
        _connection.prepare(_sql).use { _stmt ->
          _stmt.step()
        }
      }

  public companion object {
    /**
     * No type converters are needed because every field binds directly as text or an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
