/*
 * Tag style for the tags component. It uses plain sans-serif, the primary_dark color resolved at
 * construction, and size and line-spacing dimensions, while caps and letter spacing stay at their
 * defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class ArticleTagTextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.component_tags_tag_text_size,
    colorId = ContextCompat.getColor(context, R.color.primary_dark),
    lineSpacingId = R.dimen.component_tags_tag_text_line_spacing,
    typeface = Typeface.SANS_SERIF
)
