/*
 * Heading style registered under the ARTICLE_HEADING key: it reads the paragraph header size and
 * line spacing dimensions and uses the medium headline font in primary black.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleParagraphTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_paragraph_header_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.tiempos_headline_medium),
    colorRes = R.color.base_color_primary_black,
    lineSpacingRes = R.dimen.text_style_article_paragraph_header_line_spacing,
    letterSpacing = 0.3F,
)
