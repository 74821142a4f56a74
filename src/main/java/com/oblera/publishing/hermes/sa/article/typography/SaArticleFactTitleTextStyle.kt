/*
 * Builds the fact box title style around the medium headline font, read with
 * ResourcesCompat.getFont at construction; no color is passed, so the ResourceTextStyle default
 * applies.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleFactTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_fact_title_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_medium),
    lineSpacingRes = R.dimen.text_style_article_fact_title_line_spacing,
    letterSpacing = 0.2F,
)
