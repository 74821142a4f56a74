/*
 * Defines the teaser label text style from its own dimens and the primary color, resolved at
 * construction; it sets no typeface or letter spacing.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleTeaserLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_teaser_label_text_size,
    colorId = ContextCompat.getColor(context, R.color.base_color_primary_0),
    lineSpacingId = R.dimen.text_style_article_teaser_label_line_spacing
)
