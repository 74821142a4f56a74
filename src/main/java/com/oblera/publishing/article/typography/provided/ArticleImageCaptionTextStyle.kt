/*
 * Image caption style with a component-level caption size and the same neutral_4 color as the
 * byline style, so a change to that resource recolors both.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleImageCaptionTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.component_image_caption_text_size,
    colorRes = R.color.neutral_4,
)
