/*
 * Carries out BookmarkDao's work on the bookmark table through Room. The insert and delete
 * statements are built once in init as adapters that bind a BookmarkEntity; the writes run through
 * performSuspending and the two reads are flows from createFlow, which run their query again when
 * a named table changes. Dates travel as text through HermesTypeConverters in both directions.
 */
package com.oblera.publishing.hermes.persistance.bookmark.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.oblera.publishing.hermes.persistance.HermesTypeConverters
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import com.oblera.publishing.hermes.persistance.bookmark.model.BookmarkEntity
import java.time.OffsetDateTime
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class BookmarkDao_Impl(
  __db: RoomDatabase,
) : BookmarkDao {
  /**
   * The one database every method here runs on.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfBookmarkEntity: EntityInsertAdapter<BookmarkEntity>

  private val __deleteAdapterOfBookmarkEntity: EntityDeleteOrUpdateAdapter<BookmarkEntity>

  init {
    this.__db = __db
    // With ABORT, a second bookmark for the same article fails instead of replacing the first.
    this.__insertAdapterOfBookmarkEntity = object : EntityInsertAdapter<BookmarkEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `bookmark` (`article_id`,`inserted`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
        // Binding order follows the column list: article_id first, then inserted as converted
        // text, or NULL when the converter gives null.
        statement.bindText(1, entity.articleId)
        val _tmp: String? = HermesTypeConverters.fromOffsetDateTime(entity.inserted)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
      }
    }
    // Matches on the primary key alone.
    this.__deleteAdapterOfBookmarkEntity = object : EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `bookmark` WHERE `article_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
        statement.bindText(1, entity.articleId)
      }
    }
  }

  /**
   * The false and true ask for a write connection inside a transaction; the caller suspends
   * instead of blocking.
   */
  public override suspend fun insert(bookmarkEntity: BookmarkEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfBookmarkEntity.insert(_connection, bookmarkEntity)
  }

  /**
   * A bookmark with no matching row deletes nothing.
   */
  public override suspend fun delete(bookmarkEntity: BookmarkEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfBookmarkEntity.handle(_connection, bookmarkEntity)
  }

  /**
   * Returns the bookmarked articles rather than the bookmarks: the inner join drops a bookmark
   * whose article row is missing, and rows are sorted by the inserted text as stored.
   */
  public override fun selectAll(): Flow<List<ArticleEntity>> {
    val _sql: String =
        "SELECT article.id, article.front_page_title, article.promotional_image, article.published, article.updated FROM bookmark INNER JOIN article ON bookmark.article_id = article.id ORDER BY bookmark.inserted"
    // Re-queries whenever either joined table changes.
    return createFlow(__db, false, arrayOf("bookmark", "article")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each column is found by name once per run; a column missing from the result throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFrontPageTitle: Int = getColumnIndexOrThrow(_stmt, "front_page_title")
        val _columnIndexOfPromotionalImage: Int = getColumnIndexOrThrow(_stmt,
            "promotional_image")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
        val _result: MutableList<ArticleEntity> = mutableListOf()
        // step() is false after the last row, so no bookmarks gives an empty list.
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
        // Closing in finally frees the statement even if a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Watches only the bookmark table; since article_id is the bookmark key, the count is 0 or 1, so
   * it works as an is-bookmarked flag for one article.
   */
  public override fun count(articleId: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM bookmark WHERE article_id = ?"
    return createFlow(__db, false, arrayOf("bookmark")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, articleId)
        val _result: Int
        // COUNT(*) gives one row, so the 0 branch is only reached if step() finds none.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty: no converter instance has to be handed in, as HermesTypeConverters is called
     * directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
