/*
 * Teaser title style built the same way as ArticleTeaserLabelTextStyle, with the article default
 * size dimension as its only argument.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class ArticleTeaserTitleTextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_default_text_size,
)
