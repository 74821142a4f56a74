/*
 * The newsroom and article id that an article came from.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass
import java.io.IOException
import kotlinx.serialization.Serializable

/**
 * Both fields are required and non-null in either decoder.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class ArticleSource(
    val originalNewsroom: String,
    val originalArticleId: String,
)
