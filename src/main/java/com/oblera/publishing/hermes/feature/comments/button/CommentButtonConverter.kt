package com.oblera.publishing.hermes.feature.comments.button

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.CommentButtonComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.configuration.CommentsConfig

/**
 * The comment button of an article: its comments are those of the publisher of the article's
 * section, which is the newsroom too (as the article's comments count asks).
 */
class CommentButtonConverter(
    private val commentsConfig: CommentsConfig,
) : ComponentConverter<CommentButtonComponent, CommentButtonComponentState> {
    override suspend fun apply(article: HermesArticle, component: CommentButtonComponent, id: Any?): CommentButtonComponentState {
        val publicationId = commentsConfig.publisherId.get(article.section?.statisticsName)
        return CommentButtonComponentState(article.id, publicationId, publicationId)
    }
}
