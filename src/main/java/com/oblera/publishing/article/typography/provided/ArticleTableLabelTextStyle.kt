/*
 * Table label style that supplies only a size dimension, so every other ResourceTextStyle
 * parameter keeps its default.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class ArticleTableLabelTextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.component_table_label_text_size,
)
