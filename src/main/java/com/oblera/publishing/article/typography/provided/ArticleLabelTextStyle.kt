/*
 * Sets the article label style from the default article text size only. The color stays black, and
 * typeface, spacing and caps are unset.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

internal class ArticleLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_default_text_size
)
