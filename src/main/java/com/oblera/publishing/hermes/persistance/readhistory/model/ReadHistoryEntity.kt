/*
 * Defines a row of the `history` table: one per article id, with its time defaulting to when the
 * object is created.
 */
package com.oblera.publishing.hermes.persistance.readhistory.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(tableName = "history")
data class ReadHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "article_id")
    val articleId: String,
    @ColumnInfo
    val inserted: OffsetDateTime = OffsetDateTime.now()
)
