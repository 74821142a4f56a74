/*
 * Defines the article label text style with the bold default typeface, the primary color resolved
 * at construction, and -0.4f letter spacing, the most negative spacing of these styles.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.typography.ResourceTextStyle
import com.oblera.publishing.hermes.sa.R

class SaArticleLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_article_label_text_size,
    colorId = ContextCompat.getColor(context, R.color.base_color_primary_0),
    lineSpacingId = R.dimen.text_style_article_label_line_spacing,
    letterSpacing = -0.4f,
    typeface = Typeface.DEFAULT_BOLD
)
