/*
 * Image byline style that pairs a component-level byline size dimension with the neutral_4 color
 * resource, which the image caption style also uses.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleImageBylineTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.component_image_byline_text_size,
    colorRes = R.color.neutral_4,
)
