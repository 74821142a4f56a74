/*
 * Sets the header for the recirculation block: medium sans-serif, all caps, the primary_01 color
 * and line spacing from its own dimen.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * The negative letterSpacing tightens the characters. The line spacing dimen is added as extra
 * pixels per line through setLineSpacing.
 */
internal class ArticleRecirculationHeaderTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_recirculation_header_text_size,
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL),
    color = ContextCompat.getColor(context, R.color.primary_01),
    lineSpacingResourceId = R.dimen.text_style_article_recirculation_header_line_spacing,
    letterSpacing = -0.008f,
    allCaps = true
)
