/*
 * Declares the bookmark queries; Room supplies the implementation, and the Flow-returning reads
 * emit again whenever the tables they read change.
 */
package com.oblera.publishing.hermes.persistance.bookmark.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import com.oblera.publishing.hermes.persistance.bookmark.model.BookmarkEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarkDao {

    /**
     * Joins each bookmark to its article and returns only article columns, oldest bookmark first
     * by inserted.
     */
    @Query(
        "SELECT " +
                "article.id, " +
                "article.front_page_title, " +
                "article.promotional_image, " +
                "article.published, " +
                "article.updated " +
                "FROM bookmark " +
                "INNER JOIN article ON bookmark.article_id = article.id " +
                "ORDER BY bookmark.inserted"
    )
    fun selectAll(): Flow<List<ArticleEntity>>

    @Insert
    suspend fun insert(bookmarkEntity: BookmarkEntity)

    @Delete
    suspend fun delete(bookmarkEntity: BookmarkEntity)

    /**
     * Because article_id is the bookmark primary key, the count can only be 0 or 1.
     */
    @Query("SELECT COUNT(*) FROM bookmark WHERE article_id = :articleId")
    fun count(articleId: String): Flow<Int>
}
