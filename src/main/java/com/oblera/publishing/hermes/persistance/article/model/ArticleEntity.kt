package com.oblera.publishing.hermes.persistance.article.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * The article row that bookmarks and read history point at.
 */
@Entity(tableName = "article")
data class ArticleEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "front_page_title")
    val frontPageTitle: String,
    @ColumnInfo(name = "promotional_image")
    val promotionImage: String? = null,
    @ColumnInfo(name = "published")
    val published: OffsetDateTime?,
    @ColumnInfo(name = "updated")
    val updated: OffsetDateTime?
)
