/*
 * Sets the recirculation label style: medium sans-serif, all caps, the primary_01 color and line
 * spacing from its own dimen.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * A letterSpacing of 0.009 is divided by textSize in Typography. For example, at 12px it becomes
 * 0.00075em.
 */
internal class ArticleRecirculationLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_recirculation_label_text_size,
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL),
    color = ContextCompat.getColor(context, R.color.primary_01),
    lineSpacingResourceId = R.dimen.text_style_article_recirculation_label_line_spacing,
    letterSpacing = 0.009f,
    allCaps = true
)
