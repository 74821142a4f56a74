package com.oblera.publishing.hermes.feature.comments

import com.oblera.publishing.hermes.core.article.component.CommentButtonComponent
import com.oblera.publishing.hermes.core.article.component.CommentComponent
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.transformer.ArticleTransformer

/**
 * An article shows its comments when its page holds the comments component ("core-comments"); from
 * any other article the comment button and the comments are taken out.
 */
class CommentsTransformer : ArticleTransformer {
    override suspend fun apply(article: HermesArticle): HermesArticle =
        if (article.showComments || article.elements.any { it.data is CommentComponent }) {
            article.copy(showComments = true)
        } else {
            article.copy(
                elements = article.elements.filterNot { element ->
                    (element.data as? Component)?.type in COMMENT_TYPES
                }
            )
        }

    private companion object {
        val COMMENT_TYPES = setOf(CommentButtonComponent.TYPE, CommentComponent.TYPE)
    }
}
