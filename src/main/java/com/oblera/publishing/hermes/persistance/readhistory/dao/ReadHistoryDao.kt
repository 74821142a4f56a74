/*
 * Room DAO that records article reads in history and returns the read articles by joining history
 * to article, with the full lists newest read first.
 */
package com.oblera.publishing.hermes.persistance.readhistory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import com.oblera.publishing.hermes.persistance.readhistory.model.ReadHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ReadHistoryDao {

    /**
     * An article read again keeps its first history row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(history: ReadHistoryEntity)

    /**
     * The inner join drops history rows whose article_id has no article row.
     */
    @Query("SELECT * FROM history INNER JOIN article ON article.id = history.article_id ORDER BY datetime(history.inserted) DESC")
    suspend fun selectAll(): List<ArticleEntity>

    @Query("SELECT * FROM history INNER JOIN article ON article.id = history.article_id ORDER BY datetime(history.inserted) DESC")
    fun selectAllFlow(): Flow<List<ArticleEntity>>

    /**
     * The day count is concatenated into a SQLite modifier, so 7 gives datetime('now', '-7 days');
     * this query has no ORDER BY, so its row order is unspecified.
     */
    @Query("SELECT * FROM history INNER JOIN article ON article.id = history.article_id WHERE datetime(history.inserted) >= datetime('now', '-' || :numberOfDays || ' days')")
    suspend fun selectAllFromLastDays(numberOfDays: Int): List<ArticleEntity>
}
