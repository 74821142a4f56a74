/*
 * Defines the recirculation label text style: bold medium sans-serif, the primary color resolved
 * at construction, and a slightly positive 0.009f letter spacing. The timestamp style reuses this
 * style's size and line-spacing dimens.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleRecirculationLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_recirculation_label_text_size,
    typeface = Typeface.create("sans-serif-medium", Typeface.BOLD),
    colorId = ContextCompat.getColor(context, R.color.base_color_primary_0),
    lineSpacingId = R.dimen.text_style_article_recirculation_label_line_spacing,
    letterSpacing = 0.009f,
)
