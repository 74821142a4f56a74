/*
 * Sets the lead text for the recirculation block: SANS_SERIF, the neutral_4 color, line spacing
 * from its own dimen and caps off.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * A letterSpacing of -0.0143 is divided by textSize in Typography. For example, at 14px it becomes
 * about -0.001em.
 */
internal class ArticleRecirculationLeadTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_recirculation_lead_text_size,
    typeface = Typeface.SANS_SERIF,
    color = ContextCompat.getColor(context, R.color.neutral_4),
    lineSpacingResourceId = R.dimen.text_style_article_recirculation_lead_line_spacing,
    letterSpacing = -0.0143f
)
