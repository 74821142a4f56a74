/*
 * Configures the fact box label style from resource ids with uppercasing on; no typeface is
 * passed, so the ResourceTextStyle default applies.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleFactLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_fact_label_text_size,
    colorRes = R.color.base_color_primary_0,
    lineSpacingRes = R.dimen.text_style_article_fact_label_line_spacing,
    letterSpacing = 0.2F,
    uppercase = true,
)
