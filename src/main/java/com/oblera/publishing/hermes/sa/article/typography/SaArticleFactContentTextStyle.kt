/*
 * Fact box content style: only size, line spacing and letter spacing are set, so typeface and
 * color take the parameter defaults of ResourceTextStyle.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleFactContentTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_fact_content_text_size,
    lineSpacingRes = R.dimen.text_style_article_fact_content_line_spacing,
    letterSpacing = -0.2F,
)
