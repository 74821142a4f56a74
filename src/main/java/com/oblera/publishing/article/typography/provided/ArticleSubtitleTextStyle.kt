/*
 * Subtitle style that supplies only the subtitle size dimension, leaving every other
 * ResourceTextStyle option at its default.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleSubtitleTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_subtitle_text_size,
)
