/*
 * Subtitle style built from fixed resource ids, differing from the title only in its light
 * headline font, its own dimensions and a letter spacing of 0.3 instead of 0.1.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleSubtitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_subtitle_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_light),
    colorRes = R.color.base_color_primary_black,
    lineSpacingRes = R.dimen.text_style_article_subtitle_line_spacing,
    letterSpacing = 0.3F,
)
