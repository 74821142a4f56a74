/*
 * Defines the teaser title text style with the tiempos_headline_medium font, loaded synchronously
 * by ResourcesCompat.getFont at construction, the primary black color, and 0.1f letter spacing,
 * the widest spacing of these styles.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleTeaserTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_teaser_title_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_medium),
    colorId = ContextCompat.getColor(context, R.color.base_color_primary_black),
    lineSpacingId = R.dimen.text_style_article_teaser_title_line_spacing,
    letterSpacing = 0.1f
)
