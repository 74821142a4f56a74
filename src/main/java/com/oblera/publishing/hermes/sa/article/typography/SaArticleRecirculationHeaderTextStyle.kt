package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

/**
 * Medium sans-serif family in bold. Typeface.create falls back to a default family if that
 * name is not available on the device.
 */
class SaArticleRecirculationHeaderTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_recirculation_header_text_size,
    typeface = Typeface.create("sans-serif-medium", Typeface.BOLD),
    colorId = ContextCompat.getColor(context, R.color.base_color_primary_0),
    lineSpacingId = R.dimen.text_style_article_recirculation_header_line_spacing,
    letterSpacing = -0.008f,
)
