/*
 * Defines the small byline author text style in Typeface.DEFAULT_BOLD with the primary color,
 * which is resolved from the context at construction; unlike the large author style, it sets no
 * letter spacing.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleBylineSmallAuthorTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_byline_small_author_text_size,
    colorId = ContextCompat.getColor(context, R.color.base_color_primary_0),
    lineSpacingId = R.dimen.text_style_article_byline_small_author_line_spacing,
    typeface = Typeface.DEFAULT_BOLD
)
