/*
 * List item style that reuses the body font and letter spacing of the default style but reads its
 * own size and line spacing dimensions, with color left default.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleListTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_list_text_size,
    typeface = ResourcesCompat.getFont(context, R.font.georgia_regular),
    lineSpacingRes = R.dimen.text_style_article_list_line_spacing,
    letterSpacing = -0.1F,
)
