/*
 * Sets the large byline title style from its size dimen only, so the color is black and there is
 * no typeface, spacing or caps.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

internal class ArticleBylineLargeTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_byline_large_title_text_size
)
