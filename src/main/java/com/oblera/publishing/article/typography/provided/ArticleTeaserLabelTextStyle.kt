/*
 * Teaser label style built only from the shared article default size, so it matches
 * ArticleTeaserTitleTextStyle argument for argument.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class ArticleTeaserLabelTextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_default_text_size,
)
