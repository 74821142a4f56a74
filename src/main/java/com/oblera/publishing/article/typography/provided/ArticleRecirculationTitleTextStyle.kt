/*
 * Defines the recirculation title style. Size and line spacing come from title dimension
 * resources, and the tiempos_headline_semibold font and primary_dark color are both loaded from
 * the given context when the object is constructed.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class ArticleRecirculationTitleTextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_recirculation_title_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_semibold),
    colorId = ContextCompat.getColor(context, R.color.primary_dark),
    lineSpacingId = R.dimen.text_style_article_recirculation_title_line_spacing
)
