/*
 * Defines the small byline title text style from dimen resources and the neutral color, resolved
 * at construction; it omits typeface and letter spacing, so ResourceTextStyle's defaults apply.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleBylineSmallTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_byline_small_text_size,
    colorId = ContextCompat.getColor(context, R.color.base_color_neutral_4),
    lineSpacingId = R.dimen.text_style_article_byline_small_line_spacing,
)
