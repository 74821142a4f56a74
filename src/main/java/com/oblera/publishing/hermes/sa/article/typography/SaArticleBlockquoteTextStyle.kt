/*
 * Defines the blockquote style from fixed resource ids and constants, with the light italic
 * headline font read by ResourcesCompat.getFont whenever an instance is built and textAlignment
 * passed on unchanged.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleBlockquoteTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_blockquote_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_light_italic),
    colorRes = R.color.base_color_primary_0,
    lineSpacingRes = R.dimen.text_style_article_blockquote_line_spacing,
    letterSpacing = 0.2F,
    textAlignment = 1,
)
