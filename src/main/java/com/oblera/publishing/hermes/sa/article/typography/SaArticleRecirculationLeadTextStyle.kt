/*
 * Defines the recirculation lead text style in Typeface.SANS_SERIF with -0.0143f letter spacing;
 * its color comes from neutral_4 rather than the base_color_ palette that most of these styles
 * use.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleRecirculationLeadTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_recirculation_lead_text_size,
    typeface = Typeface.SANS_SERIF,
    colorId = ContextCompat.getColor(context, R.color.neutral_4),
    lineSpacingId = R.dimen.text_style_article_recirculation_lead_line_spacing,
    letterSpacing = -0.0143f
)
