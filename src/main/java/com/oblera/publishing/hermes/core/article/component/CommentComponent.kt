package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Text

/** The comments of an article, kept by the [newsroom]. */
data class CommentComponent(
    val newsroom: String,
    val contentPublisher: String?,
    val infoText: Text?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "core-comments"
    }
}
