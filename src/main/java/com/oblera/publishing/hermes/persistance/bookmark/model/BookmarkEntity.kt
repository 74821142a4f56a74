/*
 * Marks an article as bookmarked, at most once per article, since article_id is both the primary
 * key and a unique index.
 */
package com.oblera.publishing.hermes.persistance.bookmark.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.oblera.publishing.hermes.persistance.article.model.ArticleEntity
import java.time.OffsetDateTime

/**
 * Deleting or re-keying the parent article deletes or re-keys its bookmark through the cascade.
 */
@Entity (
    tableName = "bookmark",
    foreignKeys = [
        ForeignKey(
            entity = ArticleEntity::class,
            parentColumns = ["id"],
            childColumns = ["article_id"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [Index("article_id", unique = true)],
)
data class BookmarkEntity (
    @PrimaryKey
    @ColumnInfo(name = "article_id")
    val articleId: String,

    @ColumnInfo(name = "inserted")
    val inserted: OffsetDateTime = OffsetDateTime.now()
)
