package com.oblera.publishing.hermes.feature.comments.button

import com.oblera.publishing.article.ComponentState

/**
 * The article's button to its comments: the comments of [articleId] in [publicationId] of
 * [newsroom].
 */
data class CommentButtonComponentState(
    val articleId: String,
    val publicationId: String,
    val newsroom: String,
) : ComponentState
