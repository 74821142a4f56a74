/*
 * Title style for the tags component that sets only its size dimension and leaves every other
 * parameter at its default.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class ArticleTagsTitleTextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.component_tags_title_text_size,
)
