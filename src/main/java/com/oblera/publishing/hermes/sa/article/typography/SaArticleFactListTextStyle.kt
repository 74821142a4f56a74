/*
 * Fact list item style: same letter spacing as fact content, but its own size and line spacing
 * dimensions; font and color stay default.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleFactListTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_fact_list_text_size,
    lineSpacingRes = R.dimen.text_style_article_fact_list_line_spacing,
    letterSpacing = -0.2F,
)
