/*
 * Defines the recirculation timestamp text style: it reuses the recirculation label's size and
 * line-spacing dimens and its 0.009f letter spacing, but takes neutral_4 and a bold
 * Typeface.SANS_SERIF built with Typeface.create.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleRecirculationTimestampTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_recirculation_label_text_size,
    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    colorId = ContextCompat.getColor(context, R.color.neutral_4),
    lineSpacingId = R.dimen.text_style_article_recirculation_label_line_spacing,
    letterSpacing = 0.009f,
)
