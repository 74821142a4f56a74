/*
 * Defines the large byline author text style: size and line spacing come from dimen resources, the
 * primary color is resolved from the context at construction, and letter spacing is -0.2f.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleBylineLargeAuthorTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_byline_large_author_text_size,
    colorId = ContextCompat.getColor(context, R.color.base_color_primary_0),
    lineSpacingId = R.dimen.text_style_article_byline_large_author_line_spacing,
    letterSpacing = -0.2f
)
