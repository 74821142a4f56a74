/*
 * Holds a mention's optional text and index positions, indices defaulting to empty.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserMention(
        val text: String?,
        val indices: List<Int> = emptyList<Int>()
)
