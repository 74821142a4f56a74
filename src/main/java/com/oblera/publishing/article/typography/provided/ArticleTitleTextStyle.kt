/*
 * Article title style that passes only the title size dimension and keeps the remaining
 * ResourceTextStyle defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleTitleTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_title_text_size,
)
