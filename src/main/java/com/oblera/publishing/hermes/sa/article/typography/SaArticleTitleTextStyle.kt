/*
 * Article title style: medium headline font loaded at construction, primary black color, and the
 * title size and line spacing dimensions passed with a letter spacing of 0.1.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_title_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_medium),
    colorRes = R.color.base_color_primary_black,
    lineSpacingRes = R.dimen.text_style_article_title_line_spacing,
    letterSpacing = 0.1F,
)
