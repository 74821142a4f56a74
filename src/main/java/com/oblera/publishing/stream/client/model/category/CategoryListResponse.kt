package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonClass

/**
 * The [categories][CategoryEntity] response.
 *
 * @property categories The requested categories.
 */
@JsonClass(generateAdapter = true)
public data class CategoryListResponse(
    val categories: List<CategoryEntity>,
)
