/*
 * Implements both bookmark repository interfaces over two DAOs: saving a bookmark copies its
 * article data into the article table and then adds a bookmark row, while reads come from the
 * bookmark/article join and are mapped back to Bookmark values. Results are exposed as Flows, so
 * observers see later inserts and deletes.
 */
package com.oblera.publishing.hermes.persistance.bookmark.repository

import com.oblera.publishing.hermes.core.bookmark.model.Bookmark
import com.oblera.publishing.hermes.core.bookmark.repository.ArticleBookmarkRepository
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import com.oblera.publishing.hermes.persistance.bookmark.dao.BookmarkDao
import com.oblera.publishing.hermes.persistance.bookmark.model.BookmarkEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SQLiteBookmarkRepository (
    private val bookmarkDao: BookmarkDao,
    private val articleDao: ArticleDao,
): BookmarkRepository, ArticleBookmarkRepository {

    override suspend fun bookmarkDelete(articleId: String) {
        delete(articleId)
    }

    override fun articleBookmarkedFlow(articleId: String): Flow<Boolean> {
        // Any nonzero count, which here can only be 1, means the article is bookmarked.
        return bookmarkDao.count(articleId).map { count -> count != 0 }
    }

    override fun bookmarks(): Flow<List<Bookmark>> {
        return bookmarkDao.selectAll()
            .map { list -> list.map { item -> ArticleToBookmarkTransformer.convert(item) } }
    }

    /**
     * The article row is written first because the bookmark's foreign key needs it; a second
     * insert for the same article replaces the article row but fails on the bookmark's primary
     * key.
     */
    override suspend fun insert(bookmark: Bookmark) {
        articleDao.insert(
            ArticleEntity(
                id = bookmark.articleId,
                frontPageTitle = bookmark.title,
                promotionImage = bookmark.image,
                published = bookmark.published,
                updated = bookmark.updated,
            )
        )

        bookmarkDao.insert(
            BookmarkEntity(
                articleId = bookmark.articleId
            )
        )
    }

    override suspend fun delete(articleId: String) {
        // Delete matches by primary key, so the default inserted time does not matter, and the
        // article row is kept.
        bookmarkDao.delete(
            BookmarkEntity(
                articleId = articleId
            )
        )
    }

    object ArticleToBookmarkTransformer {
        fun convert(articleEntity: ArticleEntity) = Bookmark(
            articleId = articleEntity.id,
            title = articleEntity.frontPageTitle,
            image = articleEntity.promotionImage,
            published = articleEntity.published,
            updated = articleEntity.updated,
        )
    }
}
