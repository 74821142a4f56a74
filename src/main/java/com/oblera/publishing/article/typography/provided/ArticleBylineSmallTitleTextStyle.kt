/*
 * Sets the small byline title style from the shared small byline size. All other values stay at
 * the ResourceTextStyle defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

internal class ArticleBylineSmallTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_byline_small_text_size
)
