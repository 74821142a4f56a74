/*
 * Gives a list of article transformers its own type, acting as that List through delegation.
 */
package com.oblera.publishing.hermes.core.article.model

import com.oblera.publishing.hermes.core.article.transformer.ArticleTransformer

data class ArticleTransformers(
    private val transformers: List<ArticleTransformer> = emptyList(),
) : List<ArticleTransformer> by transformers
