/*
 * Writes one article row into the `article` table: insert() runs the insert adapter inside a
 * suspending write transaction, and the adapter binds each ArticleEntity field to a positional
 * parameter of its statement. An existing row with the same key is replaced rather than rejected,
 * so calling insert again for an id overwrites that article's title, image and dates.
 */
package com.oblera.publishing.hermes.persistance.article.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.oblera.publishing.hermes.persistance.HermesTypeConverters
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class ArticleDao_Impl(
  private val __db: RoomDatabase,
) : ArticleDao {
  private val __insertAdapterOfArticleEntity: EntityInsertAdapter<ArticleEntity> = object :
      EntityInsertAdapter<ArticleEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `article` (`id`,`front_page_title`,`promotional_image`,`published`,`updated`) VALUES (?,?,?,?,?)"

    // Placeholders are 1-based and follow the column list order: id, title, image, published,
    // updated.
    protected override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.frontPageTitle)
      val _tmpPromotionImage: String? = entity.promotionImage
      if (_tmpPromotionImage == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpPromotionImage)
      }
      // Dates are stored as the text HermesTypeConverters returns, and as SQL NULL when it returns
      // null.
      val _tmpPublished: String? = HermesTypeConverters.fromOffsetDateTime(entity.published)
      if (_tmpPublished == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpPublished)
      }
      val _tmpUpdated: String? = HermesTypeConverters.fromOffsetDateTime(entity.updated)
      if (_tmpUpdated == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpUpdated)
      }
    }
  }

  /**
   * The false and true flags ask for a writable connection and a transaction around the adapter
   * call.
   */
  override suspend fun insert(articleEntity: ArticleEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfArticleEntity.insert(_connection, articleEntity)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
