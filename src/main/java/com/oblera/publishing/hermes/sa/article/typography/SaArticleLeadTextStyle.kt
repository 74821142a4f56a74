/*
 * Lead paragraph style in the medium headline font and primary black, loaded at construction,
 * using 0.3 letter spacing, the widest of these styles and shared with subtitle and heading.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleLeadTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_lead_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_medium),
    colorRes = R.color.base_color_primary_black,
    lineSpacingRes = R.dimen.text_style_article_lead_line_spacing,
    letterSpacing = 0.3F
)
