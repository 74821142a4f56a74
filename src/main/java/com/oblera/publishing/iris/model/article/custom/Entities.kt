/*
 * Three lists, urls, hashtags and userMentions, default to empty; userMentions uses the JSON key
 * user_mentions.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entities(
    val urls: List<Url> = emptyList(),
    val hashtags: List<Hashtag> = emptyList(),
    @Json(name = "user_mentions") val userMentions: List<UserMention> = emptyList()
)
