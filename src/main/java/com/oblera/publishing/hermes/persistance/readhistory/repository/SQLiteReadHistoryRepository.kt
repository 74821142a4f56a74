/*
 * Stores and reads a read history across two DAOs. Reads get article entities from the history DAO
 * and turn each into a HermesReadHistory through the nested transformer. An insert writes an
 * article row and then a history row with the same article id. The flow variant maps every list
 * the DAO emits.
 */
package com.oblera.publishing.hermes.persistance.readhistory.repository

import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory
import com.oblera.publishing.hermes.core.readhistory.repository.ArticleReadHistoryRepository
import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import com.oblera.publishing.hermes.persistance.readhistory.dao.ReadHistoryDao
import com.oblera.publishing.hermes.persistance.readhistory.model.ReadHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SQLiteReadHistoryRepository(
    private val historyDao: ReadHistoryDao,
    private val articleDao: ArticleDao
) : ReadHistoryRepository, ArticleReadHistoryRepository {

    override suspend fun history(): List<HermesReadHistory> =
        historyDao.selectAll().map { ArticleToHistoryTransformer.convert(it) }

    /**
     * numberOfDays goes straight to the DAO, which decides how the day window is counted.
     */
    override suspend fun historyFromLastDays(numberOfDays: Int): List<HermesReadHistory> =
        historyDao.selectAllFromLastDays(numberOfDays).map { ArticleToHistoryTransformer.convert(it) }

    /**
     * Not suspending, because the work runs only when the flow is collected; each emission is
     * converted element by element into a new list.
     */
    override fun historyFlow(): Flow<List<HermesReadHistory>> =
        historyDao.selectAllFlow()
            .map { articles -> articles.map { ArticleToHistoryTransformer.convert(it) } }

    override suspend fun historyInsert(hermesHistory: HermesReadHistory) {
        val article = ArticleEntity(
            id = hermesHistory.articleId,
            frontPageTitle = hermesHistory.title,
            promotionImage = hermesHistory.image,
            published = hermesHistory.published,
            updated = hermesHistory.updated
        )
        articleDao.insert(article)
        // The history row holds only the article id, while the title, image and dates live in the
        // article row written just before it.
        historyDao.insert(ReadHistoryEntity(hermesHistory.articleId))
    }

    object ArticleToHistoryTransformer {
        /**
         * This is a field-by-field copy, the reverse of the mapping in historyInsert, so inserted
         * values read back unchanged.
         */
        fun convert(articleEntity: ArticleEntity): HermesReadHistory =
            HermesReadHistory(
                articleId = articleEntity.id,
                title = articleEntity.frontPageTitle,
                image = articleEntity.promotionImage,
                published = articleEntity.published,
                updated = articleEntity.updated
            )
    }
}
