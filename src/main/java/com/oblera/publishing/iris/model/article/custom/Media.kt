/*
 * Describes one media item; @Json maps the snake_case keys onto mediaUrl and expandedUrl.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Media(val type: String,
            val indices: List<Int> = emptyList<Int>(),
            @Json(name = "media_url_https") val mediaUrl: String,
            @Json(name = "expanded_url") val expandedUrl: String)
