/*
 * Records which articles were read and returns those articles, joined with their `article` rows,
 * as plain lists or as a live `Flow`. Writes go through one insert adapter that binds a history
 * row. Reads all run the same join and build an `ArticleEntity` from each row by column name.
 * Timestamps are stored as text, and `HermesTypeConverters` converts them in both directions.
 * Writes use a writable connection in a transaction; the list queries use read-only connections
 * without one.
 */
package com.oblera.publishing.hermes.persistance.readhistory.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.oblera.publishing.hermes.persistance.HermesTypeConverters
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import com.oblera.publishing.hermes.persistance.readhistory.model.ReadHistoryEntity

import java.time.OffsetDateTime

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

public class ReadHistoryDao_Impl(
  __db: RoomDatabase,
) : ReadHistoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfReadHistoryEntity: EntityInsertAdapter<ReadHistoryEntity>
  init {
    this.__db = __db
    // `INSERT OR IGNORE` with `article_id` as primary key means inserting an article that is
    // already in history leaves the first row and its `inserted` time unchanged.
    this.__insertAdapterOfReadHistoryEntity = object : EntityInsertAdapter<ReadHistoryEntity>() {
      override fun createQuery(): String =
          "INSERT OR IGNORE INTO `history` (`article_id`,`inserted`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: ReadHistoryEntity) {
        statement.bindText(1, entity.articleId)
        // The converter returns a nullable string, so a null result is bound as SQL NULL rather
        // than text.
        val _tmp: String? = HermesTypeConverters.fromOffsetDateTime(entity.inserted)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
      }
    }
  }

  /**
   * `performSuspending(__db, false, true)` runs the insert on a writable connection inside a
   * transaction.
   */
  public override suspend fun insert(history: ReadHistoryEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfReadHistoryEntity.insert(_connection, history)
  }

  public override suspend fun selectAll(): List<ArticleEntity> {
    // `datetime()` normalises each stored timestamp to UTC, so rows written with different offsets
    // still sort by instant. Text it cannot parse becomes NULL, which SQLite sorts last under
    // DESC.
    val _sql: String =
        "SELECT * FROM history INNER JOIN article ON article.id = history.article_id ORDER BY datetime(history.inserted) DESC"
    // `performSuspending(__db, true, false)` runs on a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // `SELECT *` returns columns from both tables, so lookups go by name. `id` comes from
        // `article`, because history names its key `article_id`. A missing column throws before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFrontPageTitle: Int = getColumnIndexOrThrow(_stmt, "front_page_title")
        val _columnIndexOfPromotionalImage: Int = getColumnIndexOrThrow(_stmt,
            "promotional_image")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
        val _result: MutableList<ArticleEntity> = mutableListOf()
        // `step()` returns false once rows run out, so an empty history yields an empty list.
        while (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          // `id` and `front_page_title` are read without a null check. The image and the two dates
          // are checked with `isNull` first.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFrontPageTitle: String
          _tmpFrontPageTitle = _stmt.getText(_columnIndexOfFrontPageTitle)
          val _tmpPromotionalImage: String?
          if (_stmt.isNull(_columnIndexOfPromotionalImage)) {
            _tmpPromotionalImage = null
          } else {
            _tmpPromotionalImage = _stmt.getText(_columnIndexOfPromotionalImage)
          }
          val _tmpPublished: OffsetDateTime?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          // A NULL column reaches the converter as null.
          _tmpPublished = HermesTypeConverters.toOffsetDateTime(_tmp)
          val _tmpUpdated: OffsetDateTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfUpdated)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfUpdated)
          }
          _tmpUpdated = HermesTypeConverters.toOffsetDateTime(_tmp_1)
          _item =
              ArticleEntity(_tmpId,_tmpFrontPageTitle,_tmpPromotionalImage,_tmpPublished,_tmpUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in `finally` releases the statement even when a column lookup or row mapping
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun selectAllFlow(): Flow<List<ArticleEntity>> {
    val _sql: String =
        "SELECT * FROM history INNER JOIN article ON article.id = history.article_id ORDER BY datetime(history.inserted) DESC"
    // The query re-runs and emits a new list whenever `history` or `article` is invalidated, so an
    // edited article title also triggers an emission.
    return createFlow(__db, false, arrayOf("history", "article")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFrontPageTitle: Int = getColumnIndexOrThrow(_stmt, "front_page_title")
        val _columnIndexOfPromotionalImage: Int = getColumnIndexOrThrow(_stmt,
            "promotional_image")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
        val _result: MutableList<ArticleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFrontPageTitle: String
          _tmpFrontPageTitle = _stmt.getText(_columnIndexOfFrontPageTitle)
          val _tmpPromotionalImage: String?
          if (_stmt.isNull(_columnIndexOfPromotionalImage)) {
            _tmpPromotionalImage = null
          } else {
            _tmpPromotionalImage = _stmt.getText(_columnIndexOfPromotionalImage)
          }
          val _tmpPublished: OffsetDateTime?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          _tmpPublished = HermesTypeConverters.toOffsetDateTime(_tmp)
          val _tmpUpdated: OffsetDateTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfUpdated)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfUpdated)
          }
          _tmpUpdated = HermesTypeConverters.toOffsetDateTime(_tmp_1)
          _item =
              ArticleEntity(_tmpId,_tmpFrontPageTitle,_tmpPromotionalImage,_tmpPublished,_tmpUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The window is measured from the current moment, not from the start of a day.
   */
  public override suspend fun selectAllFromLastDays(numberOfDays: Int): List<ArticleEntity> {
    val _sql: String =
        "SELECT * FROM history INNER JOIN article ON article.id = history.article_id WHERE datetime(history.inserted) >= datetime('now', '-' || ? || ' days')"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The value is bound as an integer, and SQLite's `||` turns it into text for the modifier.
        _stmt.bindLong(_argIndex, numberOfDays.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFrontPageTitle: Int = getColumnIndexOrThrow(_stmt, "front_page_title")
        val _columnIndexOfPromotionalImage: Int = getColumnIndexOrThrow(_stmt,
            "promotional_image")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
        val _result: MutableList<ArticleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFrontPageTitle: String
          _tmpFrontPageTitle = _stmt.getText(_columnIndexOfFrontPageTitle)
          val _tmpPromotionalImage: String?
          if (_stmt.isNull(_columnIndexOfPromotionalImage)) {
            _tmpPromotionalImage = null
          } else {
            _tmpPromotionalImage = _stmt.getText(_columnIndexOfPromotionalImage)
          }
          val _tmpPublished: OffsetDateTime?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          _tmpPublished = HermesTypeConverters.toOffsetDateTime(_tmp)
          val _tmpUpdated: OffsetDateTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfUpdated)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfUpdated)
          }
          _tmpUpdated = HermesTypeConverters.toOffsetDateTime(_tmp_1)
          _item =
              ArticleEntity(_tmpId,_tmpFrontPageTitle,_tmpPromotionalImage,_tmpPublished,_tmpUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converter instances are needed, because the mapping calls `HermesTypeConverters`
     * directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
