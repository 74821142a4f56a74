/*
 * Table header style that sets only a size dimension and a color resolved at once via
 * ContextCompat.getColor. Typeface, spacing and caps keep ResourceTextStyle's defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class ArticleTableHeaderTextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.component_table_header_text_size,
    colorId = ContextCompat.getColor(context, R.color.component_table_header_text_color),
)
