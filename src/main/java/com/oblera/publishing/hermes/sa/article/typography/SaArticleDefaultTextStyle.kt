/*
 * Describes the base article body style by passing fixed dimension, color and font resource ids to
 * ResourceTextStyle, loading the regular body font via ResourcesCompat.getFont at construction.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleDefaultTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_default_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.georgia_regular),
    colorRes = R.color.base_color_primary_black,
    lineSpacingRes = R.dimen.text_style_article_default_text_line_spacing,
    letterSpacing = -0.1F,
)
