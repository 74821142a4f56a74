/*
 * Defines the recirculation title text style with the tiempos_headline_semibold font, which
 * ResourcesCompat.getFont loads synchronously at construction, and the primary_dark color; it sets
 * no letter spacing, so the base class default applies.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleRecirculationTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_recirculation_title_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_semibold),
    colorId = ContextCompat.getColor(context, R.color.primary_dark),
    lineSpacingId = R.dimen.text_style_article_recirculation_title_line_spacing
)
