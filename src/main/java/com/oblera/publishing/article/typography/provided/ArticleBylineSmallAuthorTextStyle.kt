/*
 * Sets the small byline author style. It shares its size dimen with the small title style and
 * differs only by the author-name color, resolved at construction.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

internal class ArticleBylineSmallAuthorTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_byline_small_text_size,
    color = ContextCompat.getColor(context, R.color.component_byline_author_name)
)
