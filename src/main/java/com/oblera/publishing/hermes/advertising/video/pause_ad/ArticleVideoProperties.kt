package com.oblera.publishing.hermes.advertising.video.pause_ad

/** What the ads of a video in an article are targeted by: the article's story, tags, id and custom keywords. */
data class ArticleVideoProperties(
    val storyId: String?,
    val tags: List<String>,
    val articleId: String,
    val customKeywords: Map<String, List<String>>,
)
