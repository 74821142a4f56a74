/*
 * Defines the large byline title text style with the same -0.2f letter spacing and dimen-based
 * sizing as the large author style, but it resolves the neutral color at construction instead of
 * the primary one.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleBylineLargeTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_byline_large_title_text_size,
    colorId = ContextCompat.getColor(context, R.color.base_color_neutral_4),
    lineSpacingId = R.dimen.text_style_article_byline_large_title_line_spacing,
    letterSpacing = -0.2f
)
