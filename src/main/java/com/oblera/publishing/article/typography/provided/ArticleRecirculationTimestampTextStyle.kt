/*
 * Defines an all-caps, plain sans-serif text style with 0.009f letter spacing. Its size and line
 * spacing reuse the recirculation label dimensions, and the neutral_4 color is resolved from the
 * context when the object is built.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class ArticleRecirculationTimestampTextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_recirculation_label_text_size,
    typeface = Typeface.SANS_SERIF,
    colorId = ContextCompat.getColor(context, R.color.neutral_4),
    lineSpacingId = R.dimen.text_style_article_recirculation_label_line_spacing,
    letterSpacing = 0.009f,
    allCaps = true
)
