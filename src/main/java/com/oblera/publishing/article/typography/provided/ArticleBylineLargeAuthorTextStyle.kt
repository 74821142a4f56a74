/*
 * Sets the large byline author style from its own size dimen and the author-name color. Every
 * other value keeps the ResourceTextStyle default.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * The color is resolved once when the style is built, while the size is reread on each access.
 */
internal class ArticleBylineLargeAuthorTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_byline_large_author_text_size,
    color = ContextCompat.getColor(context, R.color.component_byline_author_name)
)
