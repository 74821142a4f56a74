/*
 * Blockquote author text style built only from the blockquote-author size dimension, with the
 * remaining ResourceTextStyle options left at their defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleBlockquoteAuthorTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_blockquote_author_text_size,
)
